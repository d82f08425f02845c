/*
 * Inflates a native ad layout into this FrameLayout the same way TemplateView does, from the first
 * styled attribute with the medium layout as fallback. onFinishInflate only finds the child views
 * into local variables, so its one lasting effect is disabling the rating bar.
 */
package com.zenvolin.xnxbrowser._browser2.nativetemplate;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zenvolin.xnxbrowser.R;

import app.startup.StyleableIds;

public class TemplateViewLand extends FrameLayout {

    public int layoutId;

    public TemplateViewLand(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public final void init(Context context, AttributeSet attributeSet) {

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.templateViewAttrs, 0, 0);

        try {
            layoutId = typedArray.getResourceId(0, R.layout.native_admob_medium);
        } finally {
            typedArray.recycle();
        }


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Attaches the inflated layout as a child of this view during construction.
        inflater.inflate(layoutId, this);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        final NativeAdView adView = findViewById(R.id.native_ad_view);
        final TextView primaryView = findViewById(R.id.primary);
        final TextView secondaryView = findViewById(R.id.secondary);
        final TextView bodyView = findViewById(R.id.body);
        final RatingBar ratingBar = findViewById(R.id.rating_bar);
        // Disabling the rating bar stops touches from changing the stars; this call throws if the
        // layout has no R.id.rating_bar.
        ratingBar.setEnabled(false);
        final Button ctaButton = findViewById(R.id.cta);
        final ImageView iconView = findViewById(R.id.icon);
        final MediaView mediaView = findViewById(R.id.media_view);


        final ConstraintLayout background = findViewById(R.id.background);


    }


    /**
     * This form takes a default style attribute and inflates through init, just like the
     * two-argument constructor.
     */
    public TemplateViewLand(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet);
    }


}
