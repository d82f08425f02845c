/*
 * Span that applies ServiceFactory's typeface to the paint for both measuring and drawing, so
 * measured text widths match what is drawn. Neither override calls super, so the null family
 * passed to TypefaceSpan is not applied.
 */
package com.zenvolin.xnxbrowser._browser2.ui;

import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import kotlin.jvm.internal.Intrinsics;

import app.heartbeat.ServiceFactory;

public final class CodaTypeFace extends TypefaceSpan {
    public static final int PLACEHOLDER_ID = 0;

    @Override
    public final void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        ServiceFactory.applyTypeface(ds);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        ServiceFactory.applyTypeface(paint);
    }

    protected CodaTypeFace() {
        super((String) null);
    }
}
