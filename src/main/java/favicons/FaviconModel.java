package favicons;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import io.reactivex.Single;

/** Icons for bookmarked pages. */
public final class FaviconModel {
    private static final int SIZE = 64;

    /**
     * A square icon for the page: the first letter of its title (or url) in white on a colour taken
     * from the url, so one page always gets the same colour.
     */
    public Single<Bitmap> faviconForUrl(String url, String title) {
        return Single.fromCallable(() -> {
            String text = title == null || title.isEmpty() ? url : title;
            String letter = text == null || text.isEmpty() ? "?" : text.substring(0, 1).toUpperCase();
            float[] hsv = {Math.abs((url == null ? 0 : url.hashCode()) % 360), 0.5f, 0.7f};
            Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.HSVToColor(hsv));
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize(SIZE / 2f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(letter, SIZE / 2f, SIZE / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
            return bitmap;
        });
    }
}
