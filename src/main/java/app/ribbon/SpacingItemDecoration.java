/*
 * Adds a fixed gap next to each item of a RecyclerView, either to its right or below it.
 */
package app.ribbon;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int orientation;

    public SpacingItemDecoration(int spacing, int orientation) {
        this.spacing = spacing;
        this.orientation = orientation;
    }

    // Orientation 0 adds the spacing to the right edge, 1 to the bottom edge.
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // The base call clears all four offsets, so only the edge chosen below ends up non-zero.
        super.getItemOffsets(rect, view, recyclerView, state);
        int i = this.spacing;
        int i2 = this.orientation;
        if (i2 != 0) {
            // Any orientation other than 0 or 1 leaves every offset at zero.
            if (i2 != 1) {
                return;
            }
            // For example, spacing 16 with orientation 1 gives a rect of 0, 0, 0, 16: a 16-pixel
            // gap under every item, the last one included.
            rect.bottom = i;
            return;
        }
        rect.right = i;
    }
}
