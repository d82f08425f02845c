/*
 * Converts dp to pixels with the system density; for example 10 dp at density 2.75 gives 27.5,
 * rounded to 28.
 */
package app.dimens;

import android.content.res.Resources;

/**
 * Density conversions on the system display metrics.
 */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    /**
     * dp to whole pixels, rounded to the nearest pixel.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
