/*
 * Paints the view it listens on with the given colour and pads only its top by the status bar
 * height, so content starts below the bar while the bar area shows the colour. The insets are
 * returned unchanged, so children still receive them.
 */
package app.browser.util;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

/**
 * Stands in for the status bar colour where apps are drawn edge to edge (API 35 on): the view is
 * padded below the status bar and painted with the colour.
 */
public final class PaddingInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int color;

    public PaddingInsetsListener(int color) {
        this.color = color;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Insets bars = insets.getInsets(WindowInsets.Type.statusBars());
        view.setBackgroundColor(color);
        view.setPadding(0, bars.top, 0, 0);
        return insets;
    }
}
