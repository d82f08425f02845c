/*
 * Mutable bag of ribbon look settings with public fields that stay null, 0 or 0f until set.
 */
package app.ribbon;

import android.graphics.drawable.Drawable;

public final class RibbonStyle {
    public Drawable icon;
    public int iconTint;
    public float textSize;
    public float strokeWidth;
    public float cornerRadius;
    public float rotation;
    public float elevation;
    public String label;
    public int labelColor;
    public float shadowRadius;
}
