/*
 * Draws a tab-count badge in three steps: a filled rounded rectangle, then a smaller rounded
 * rectangle cleared out of it to leave an outline, then the count centered in bold sans-serif. The
 * count field is read on each draw. Colour, text size, corner radius and outline inset come from
 * styled attributes read in the constructor.
 */
package com.zenvolin.xnxbrowser.icon;

import android.graphics.Color;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.c_2;
import com.zenvolin.xnxbrowser.R;

import app.startup.StyleableIds;

import java.text.NumberFormat;

public final class TabCountView extends View {
    public float cornerRadius;
    public final PorterDuffXfermode clearMode;
    public int count;

    public final float inset;
    public final NumberFormat numberFormat;
    public final Paint paint;
    public final RectF rect;
    public final PorterDuffXfermode srcOverMode;

    public TabCountView(final Context context, final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        String text;
        // For example, 5 is drawn as its locale-formatted number, while 100 or more shows the
        // infinity string resource.
        if (this.count > 99) {
            text = this.getContext().getString(R.string.infinity);
        } else {
            text = this.numberFormat.format((long)this.count);
        }
        this.paint.setXfermode(srcOverMode);
        this.rect.set(0, 0, this.getWidth(), this.getHeight());
        final float cornerRadius = this.cornerRadius;
        canvas.drawRoundRect(this.rect, cornerRadius, cornerRadius, this.paint);
        this.paint.setXfermode(clearMode);
        // The inner radius is one pixel smaller than the outer. With an inset of 2, the cleared
        // area leaves a two-pixel border along the straight edges.
        final float innerRadius = this.cornerRadius - 1;
        this.rect.set(this.inset, this.inset, this.getWidth() - this.inset, this.getHeight() - this.inset);
        canvas.drawRoundRect(this.rect, innerRadius, innerRadius, this.paint);
        this.paint.setXfermode(srcOverMode);
        final float centerX = this.getWidth() / 2.0f;
        // Integer division, so an odd height rounds the center down.
        final float centerY = this.getHeight() / 2;
        final float descent = this.paint.descent();
        // Subtracting half of ascent plus descent puts the text's vertical middle at centerY.
        // Ascent is negative, so with ascent -10 and descent 3 the baseline sits 3.5 below the
        // center.
        canvas.drawText(text, centerX, centerY - (this.paint.ascent() + descent) / 2, this.paint);
        super.onDraw(canvas);
    }

    public TabCountView(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.numberFormat = NumberFormat.getInstance(c_2.i(context));
        this.clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        this.srcOverMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
        (this.paint = new Paint()).setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        this.paint.setAntiAlias(true);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.cornerRadius = 8.0f;
        this.rect = new RectF();
        // The software layer: CLEAR then erases only within this view's own layer.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The indices below are positions in StyleableIds.tabCountViewAttrs, so reordering that
        // array changes which attribute feeds which value.
        final TypedArray attributes = context.obtainStyledAttributes(set, StyleableIds.tabCountViewAttrs, 0, 0);
        // The default text size of 14 is in pixels, because getDimension returns pixels.
        this.paint.setColor(attributes.getColor(2, Color.BLACK));
        this.paint.setTextSize(attributes.getDimension(3, 14.0f));
        // Overwrites the 8 set earlier, so when this attribute is missing the corners get radius
        // 0.
        this.cornerRadius = attributes.getDimension(0, 0.0f);
        this.inset = attributes.getDimension(1, 0.0f);
        attributes.recycle();
    }
}
