/*
 * Renders a drawable resource into a fresh ARGB_8888 bitmap through a Canvas.
 */
package app.browser.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Bitmaps from drawable resources.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Draws the drawable resource at its intrinsic size (1x1 when it has none) into a new bitmap.
     */
    public static Bitmap getBitmap(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // Drawables such as plain colors report -1 for their intrinsic size, and createBitmap
        // rejects a size under 1, hence the clamp.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Without bounds a drawable draws into an empty rectangle, so it is stretched over the
        // whole bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
