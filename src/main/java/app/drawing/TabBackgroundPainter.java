/*
 * Builds a fresh anti-aliased fill paint and a closed path on each call and draws them over the
 * whole canvas.
 */
package app.drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/** Draws the background of a horizontal tab. */
public final class TabBackgroundPainter {
    private TabBackgroundPainter() {
    }

    /**
     * Fills the canvas with a tab shape in color: a trapezoid whose top edge is inset by half the
     * height on each side. With a shadow the shape casts a soft black shadow.
     */
    public static void drawTabBackground(Canvas canvas, int color, boolean withShadow) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        if (withShadow) {
            // Blur radius 6 with no offset, so the shadow spreads evenly on all sides.
            paint.setShadowLayer(6f, 0f, 0f, Color.BLACK);
        }
        float width = canvas.getWidth();
        float height = canvas.getHeight();
        // For example a 200 by 40 canvas gives an inset of 20 and corners at (0,40), (20,0),
        // (180,0) and (200,40).
        float inset = height / 2f;
        Path path = new Path();
        path.moveTo(0f, height);
        path.lineTo(inset, 0f);
        path.lineTo(width - inset, 0f);
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
