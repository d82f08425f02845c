/*
 * Exposes a button state's width, height and layout params for sizing the button.
 */
package app.market.ui;

import android.view.ViewGroup;

/**
 * Size of an ExtendedFloatingActionButton state (package-private ExtendedFloatingActionButton.Size);
 * its paddings are FabOffsets.
 */
public interface FabMetrics {
    int getWidth();

    int getHeight();

    ViewGroup.LayoutParams getLayoutParams();
}
