package ui.shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Supplies the view's outline from its shape drawable, so clipping and shadows follow the same
 * shape the drawable draws.
 */
public final class ShapeOutlineProvider extends ViewOutlineProvider {

  public final ShapeableImageView view;
  public final Rect outlineRect = new Rect();
  public MaterialShapeDrawable shadowDrawable;

  public ShapeOutlineProvider(ShapeableImageView shapeableImageView) {
    this.view = shapeableImageView;
  }

  @Override
  public final void getOutline(View view, Outline outline) {
    ShapeableImageView shapeableImageView = this.view;
    // With no shape appearance model no outline is written, and the outline stays as the caller passed it.
    if (shapeableImageView.getShapeAppearanceModel() == null) {
      return;
    }
    // shadowDrawable is built from the shape appearance model on first use and reused on every later call.
    if (this.shadowDrawable == null) {
      this.shadowDrawable = new MaterialShapeDrawable(shapeableImageView.getShapeAppearanceModel());
    }
    RectF rectF = new RectF(view.getPaddingLeft(), view.getPaddingTop(), view.getWidth() - view.getPaddingRight(), view.getHeight() - view.getPaddingBottom());
    Rect rect = this.outlineRect;
    // Rounds rectF into the one reused Rect, so no Rect is allocated on each outline pass.
    rectF.round(rect);
    this.shadowDrawable.setBounds(rect);
    this.shadowDrawable.getOutline(outline);
  }
}
