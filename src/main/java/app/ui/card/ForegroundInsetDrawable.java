/*
 * An InsetDrawable that keeps its insets but reports no padding and a minimum width and height of
 * -1. Its own padding and minimum size therefore do not reach the view that uses it.
 */
package app.ui.card;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public final class ForegroundInsetDrawable extends InsetDrawable {

    public ForegroundInsetDrawable(Drawable drawable, int left, int top, int right, int bottom) {
        super(drawable, left, top, right, bottom);
    }

    @Override
    public final boolean getPadding(Rect rect) {
        // Returning false and leaving the rect unchanged means the inset amounts are not reported
        // as padding.
        return false;
    }

    @Override
    public final int getMinimumHeight() {
        return -1;
    }

    @Override
    public final int getMinimumWidth() {
        return -1;
    }
}
