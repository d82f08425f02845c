/*
 * Tints surface colours to show elevation when the theme enables elevation overlays. The
 * constructor reads the flag, the overlay, accent and surface colours, and the display density
 * once. compositeOverlay then layers the overlay colour over a matching colour, with an alpha that
 * grows with elevation.
 */
package ui.elevation;

import android.content.Context;
import android.graphics.Color;

import com.zenvolin.xnxbrowser.R;

import androidx.core.graphics.ColorUtils;
import com.google.android.material.color.MaterialColors;
import app.util.AppUtilsKt;

public final class ElevationOverlayProvider {
    /**
     * Math.round gives 5, the alpha the accent colour is drawn with.
     */
    public static final int OVERLAY_ACCENT_COLOR_ALPHA = (int) Math.round(5.1000000000000005);
    public final boolean elevationOverlayEnabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float displayDensity;

    public ElevationOverlayProvider(Context context) {
        this.elevationOverlayEnabled = AppUtilsKt.getThemeBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }

    public final int compositeOverlay(float elevation, int color) {
        // Only colours that equal the theme surface once their alpha is forced to 255 are changed;
        // any other colour, or any colour while overlays are off, is returned unchanged.
        if (this.elevationOverlayEnabled && ColorUtils.setAlphaComponent(color, 255) == this.surfaceColor) {
            float density = this.displayDensity;
            float overlayAlphaFraction;
            if (!(density <= 0.0f) && !(elevation <= 0.0f)) {
                // Elevation is divided by density first. Example: elevation 8 at density 2 gives
                // log1p(4) ≈ 1.609, so (1.609 × 4.5 + 2) / 100 ≈ 0.092, and the result is capped
                // at 1. A zero or negative elevation or density gives 0.
                overlayAlphaFraction = Math.min(((float) Math.log1p(elevation / density) * 4.5f + 2.0f) / 100.0f, 1.0f);
            } else {
                overlayAlphaFraction = 0.0f;
            }
            int alpha = Color.alpha(color);
            int composited = MaterialColors.layer(ColorUtils.setAlphaComponent(color, 255), this.overlayColor, overlayAlphaFraction);
            // The accent is laid on only when some overlay was applied and an accent colour is
            // set.
            if (overlayAlphaFraction > 0.0f && this.accentColor != 0) {
                composited = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(this.accentColor, OVERLAY_ACCENT_COLOR_ALPHA), composited);
            }
            // The caller's original alpha is put back on the final colour.
            return ColorUtils.setAlphaComponent(composited, alpha);
        }
        return color;
    }
}
