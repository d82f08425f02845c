/*
 * Makes greyscale copies of tab icons.
 */
package app.imaging;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/** Styles tab icons. */
public final class IconStyler {
    private IconStyler() {
    }

    /** A grey copy of icon, as shown for tabs that are not selected; icon itself is left as it is. */
    public static Bitmap inactiveIcon(Bitmap icon) {
        // The copy is ARGB_8888 at the icon's size, whatever the icon's own config.
        Bitmap result = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns each pixel's colour to grey while alpha passes through, so the icon's
        // outline stays.
        matrix.setSaturation(0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(icon, 0f, 0f, paint);
        return result;
    }
}
