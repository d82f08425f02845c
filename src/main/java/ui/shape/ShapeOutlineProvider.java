package ui.shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import shape.MaterialShapeDrawable;

/**
 * Supplies the view's outline from its shape drawable, so clipping and shadows follow the same
 * shape the drawable draws.
 */
public final class ShapeOutlineProvider extends ViewOutlineProvider {

  public final ShapeableImageView view;
  public final Rect outlineRect = new Rect();

  public ShapeOutlineProvider(ShapeableImageView shapeableImageView) {
    this.view = shapeableImageView;
  }

  @Override
  public final void getOutline(View view, Outline outline) {
    ShapeableImageView shapeableImageView = this.view;
    // With l unset no outline is written, and the outline stays as the caller passed it.
    if (shapeableImageView.l == null) {
      return;
    }
    // k is built from l on first use and reused on every later call.
    if (shapeableImageView.k == null) {
      shapeableImageView.k = new MaterialShapeDrawable(shapeableImageView.l);
    }
    RectF rectF = shapeableImageView.e;
    Rect rect = this.outlineRect;
    // Rounds e into the one reused Rect, so no Rect is allocated on each outline pass.
    rectF.round(rect);
    shapeableImageView.k.setBounds(rect);
    shapeableImageView.k.getOutline(outline);
  }
}
