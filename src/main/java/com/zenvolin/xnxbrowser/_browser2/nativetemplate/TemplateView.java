/*
 * Renders a native ad inside a FrameLayout. Construction inflates the layout named by the first
 * styled attribute, onFinishInflate looks up the child views into public fields, and
 * populateNativeAd fills those views from a NativeAd and registers them with the NativeAdView. The
 * lookups happen only when this view is itself inflated from XML, so a TemplateView built in code
 * keeps null fields, and populateNativeAd needs those fields set.
 */
package com.zenvolin.xnxbrowser._browser2.nativetemplate;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;


import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zenvolin.xnxbrowser.R;

import app.market.ui.AdMediaContent;

import app.startup.StyleableIds;

public class TemplateView extends FrameLayout {

    public int layoutId;
    public NativeAdView adView;
    public TextView primaryView;
    public TextView secondaryView;
    public TextView bodyView;
    public RatingBar ratingBar;
    public Button ctaButton;
    public ImageView iconView;
    public MediaView mediaView;


    public AdMediaContent styles;


    public TemplateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public final void init(Context context, AttributeSet attributeSet) {

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.templateViewAttrs, 0, 0);

        // Index 0 is the first entry of templateViewAttrs; without that attribute the medium
        // layout is used, and the finally block recycles the array even if reading throws.
        try {
            layoutId = typedArray.getResourceId(0, R.layout.native_admob_medium);
        } finally {
            typedArray.recycle();
        }


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Attaching to this makes the inflated layout a child of this view, before onFinishInflate
        // runs.
        inflater.inflate(layoutId, this);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        adView = findViewById(R.id.native_ad_view);
        primaryView = findViewById(R.id.primary);
        secondaryView = findViewById(R.id.secondary);
        bodyView = findViewById(R.id.body);
        ratingBar = findViewById(R.id.rating_bar);
        ctaButton = findViewById(R.id.cta);
        iconView = findViewById(R.id.icon);
        mediaView = findViewById(R.id.media_view);
    }

    /**
     * Stores the styles and asks for a redraw and a new layout pass.
     */
    public final void setStyles(AdMediaContent styles) {
        this.styles = styles;
        invalidate();
        requestLayout();
    }

    public TemplateView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet);
    }



    public final void populateNativeAd(NativeAd nativeAd) {

        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        String cta = nativeAd.getCallToAction();
        Double rating = nativeAd.getStarRating();
        NativeAd.Image icon = nativeAd.getIcon();

        adView.setCallToActionView(ctaButton);
        adView.setHeadlineView(primaryView);
        adView.setMediaView(mediaView);

        secondaryView.setVisibility(View.VISIBLE);
        // The secondary line follows this order: the store text only when there is a store and no
        // advertiser, else the advertiser, else empty. For example, store S with advertiser A
        // shows A.
        if (!TextUtils.isEmpty(nativeAd.getStore()) && TextUtils.isEmpty(nativeAd.getAdvertiser())) {
            adView.setStoreView(secondaryView);
        } else if (!TextUtils.isEmpty(advertiser)) {
            adView.setAdvertiserView(secondaryView);
            store = advertiser;
        } else {
            store = "";
        }

        primaryView.setText(headline);
        ctaButton.setText(cta);

        //  Set the secondary view to be the star rating if available.
        if (rating != null && rating > 0) {
            // A rating such as 4.5 fills 4.5 of 5 stars and hides the text line; a null or zero
            // rating shows the text line instead.
            secondaryView.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(rating.floatValue());
            ratingBar.setMax(5);
            adView.setStarRatingView(ratingBar);
        } else {
            secondaryView.setText(store);
            secondaryView.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.GONE);
        }



        // Applied after the rating branch, so an empty store or advertiser hides the line even
        // when no rating is shown.
        if (TextUtils.isEmpty(store)) {
            secondaryView.setVisibility(View.GONE);
        }

        if (icon != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(icon.getDrawable());
        } else {
            iconView.setVisibility(View.GONE);
        }

        // Only the body view is null-checked, so a layout may leave out R.id.body; every other
        // looked-up view must exist.
        if (bodyView != null) {
            bodyView.setText(body);
            adView.setBodyView(bodyView);
        }        adView.setNativeAd(nativeAd);

    }

}
