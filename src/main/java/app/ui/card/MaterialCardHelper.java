/*
 * Manages the background and foreground drawables of a Material card. At construction it styles
 * the background from XML attributes, builds the shape model and loads the check animation's
 * easing and durations. The shape model is then pushed to every shape drawable, and the foreground
 * is built lazily as a ripple, shape and checked-icon layer once the card is effectively
 * clickable. The foreground is inset by the card's e value and, when enabled, by how far the
 * corners reach inward. Check state moves between 0 and 1 either at once or through an animator
 * whose length scales with the distance left to travel.
 */
package app.ui.card;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.n_2;
import com.bumptech.glide.c_2;
import com.google.android.material.card.MaterialCardView;
import com.zenvolin.xnxbrowser.R;

import q9.e_2;
import q9.j_2;
import q9.o_2;
import q9.p_2;
import q9.r_2;

public final class MaterialCardHelper {
    /**
     * About 0.7071, used to find how far a 45-degree point on an o_2 corner lies from the straight
     * edges.
     */
    public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45.0d));
    /**
     * A ColorDrawable only on SDK 28 and lower; on newer SDKs the field is null.
     */
    public static final ColorDrawable COMPAT_BACKGROUND;
    public final j_2 cardBackground;
    public boolean checkable;
    public ValueAnimator checkAnimator;
    public Drawable checkedDrawable;
    public LayerDrawable checkedLayerDrawable;
    /**
     * Check progress from 0 for unchecked to 1 for checked; setChecked reads it to pick the
     * animation start point and the remaining duration.
     */
    public float checkedProgress = 0.0f;
    public final TimeInterpolator checkInterpolator;
    public int cornerRadius;
    public final int durationShort1;
    public final int durationShort2;
    public Drawable foregroundDrawable;
    public final j_2 foregroundShapeDrawable;
    public r_2 shapeAppearance;

    public ColorStateList strokeColor;

    public ColorStateList rippleColor;
    public j_2 rippleShapeDrawable;
    public RippleDrawable rippleDrawable;

    public ColorStateList cardBackgroundColor;

    public final MaterialCardView card;

    public int strokeWidth;


    static {
        ColorDrawable colorDrawable = null;
        if (Build.VERSION.SDK_INT <= 28) {
            colorDrawable = new ColorDrawable();
        }
        COMPAT_BACKGROUND = colorDrawable;
    }

    public final Rect padding = new Rect();
    public int paddingHorizontal;
    public int paddingVertical;
    public boolean checked = false;

    public MaterialCardHelper(MaterialCardView materialCardView, AttributeSet attributeSet, int i) {
        this.card = materialCardView;
        j_2 background = new j_2(materialCardView.getContext(), attributeSet, i, R.style.Widget_MaterialComponents_CardView);
        this.cardBackground = background;
        background.o(materialCardView.getContext());
        background.v();
        p_2 shapeBuilder = background.b.a.h();
        TypedArray typedArrayObtainStyledAttributes = materialCardView.getContext().obtainStyledAttributes(attributeSet, t.a_2.a, i, R.style.CardView);
        // Index 3 of the styled array is read as a dimension and becomes the corner size of the
        // shape builder only when the attribute is present; otherwise the builder keeps the
        // background's corners.
        if (typedArrayObtainStyledAttributes.hasValue(3)) {
            shapeBuilder.c(typedArrayObtainStyledAttributes.getDimension(3, 0.0f));
        }
        // The foreground shape must exist before setShapeAppearanceModel runs, so that it receives
        // the same shape as the background.
        this.foregroundShapeDrawable = new j_2();
        setShapeAppearanceModel(shapeBuilder.a());
        this.checkInterpolator = g4.a_2.y(materialCardView.getContext(), R.attr.motionEasingLinearInterpolator, q8.a_2.a);
        // Both durations fall back to 300 ms when the theme does not define the attribute.
        this.durationShort2 = g4.a_2.x(materialCardView.getContext(), R.attr.motionDurationShort2, 300);
        this.durationShort1 = g4.a_2.x(materialCardView.getContext(), R.attr.motionDurationShort1, 300);
        // The styled array is recycled only after every read from it is finished.
        typedArrayObtainStyledAttributes.recycle();
    }

    // How far a corner of the given treatment and size reaches into the card.
    public static float getEdgeInset(c_2 cornerTreatment, float size) {
        // For o_2 the inset is (1 − cos 45°) × size; for example, a size of 16 gives about 4.69,
        // an e_2 corner of 16 gives 8, and any other treatment gives 0.
        if (cornerTreatment instanceof o_2) {
            return (float) ((1.0d - COS_45_DEGREES) * size);
        }
        if (cornerTreatment instanceof e_2) {
            return size / 2.0f;
        }
        return 0.0f;
    }

    public final float getMaxCornerInset() {
        r_2 shapeAppearanceModel = shapeAppearance;
        j_2 background = cardBackground;
        float maxWidth = Math.max(Math.max(getEdgeInset(shapeAppearanceModel.a, background.m()), getEdgeInset(shapeAppearance.b, background.I != null ? background.I[0] : background.b.a.f.a(background.i()))), Math.max(getEdgeInset(shapeAppearance.c, background.I != null ? background.I[1] : background.b.a.g.a(background.i())), getEdgeInset(shapeAppearance.d, background.I != null ? background.I[2] : background.b.a.h.a(background.i()))));
        return maxWidth;
    }

    public final LayerDrawable getCheckedLayer() {
        // The ripple and its mask shape are created once; the mask limits the ripple to the card's
        // shape, and setShapeAppearanceModel keeps that shape in step afterwards.
        if (rippleDrawable == null) {
            rippleShapeDrawable = new j_2(shapeAppearance);
            rippleDrawable = new RippleDrawable(rippleColor, null, rippleShapeDrawable);
        }
        if (checkedLayerDrawable == null) {
            // Layer order puts the ripple at the bottom, then the foreground shape, then the
            // checked icon on top; the layer is built once, so later changes to these fields are
            // not picked up.
            Drawable[] drawableArr = new Drawable[3];
            drawableArr[0] = rippleDrawable;
            drawableArr[1] = foregroundShapeDrawable;
            drawableArr[2] = checkedDrawable;
            LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
            checkedLayerDrawable = layerDrawable;
            // The top layer gets a known id so the checked drawable can later be found or replaced
            // by that id.
            layerDrawable.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return checkedLayerDrawable;
    }

    public final ForegroundInsetDrawable createForegroundInset(Drawable drawable) {
        CardView cardView = card;
        int horizontalInset;
        int verticalInset;
        if (cardView.a) {
            // Vertical inset is 1.5 times the e value plus the maximum corner inset when
            // shouldApplyCornerInset is true, rounded up; for example, e = 4 with no corner inset
            // gives 6 vertical and 4 horizontal.
            verticalInset = (int) Math.ceil((((u.a_2) cardView.e.b).e * 1.5f) + (shouldApplyCornerInset() ? getMaxCornerInset() : 0.0f));
            horizontalInset = (int) Math.ceil(((u.a_2) cardView.e.b).e + (shouldApplyCornerInset() ? getMaxCornerInset() : 0.0f));
        } else {
            horizontalInset = 0;
            verticalInset = 0;
        }
        return new ForegroundInsetDrawable(drawable, horizontalInset, verticalInset, horizontalInset, verticalInset);
    }

    public final void setChecked(boolean isChecked, boolean animate) {
        Drawable drawable = checkedDrawable;
        // Without a checked drawable the call does nothing, and checkedProgress is left unchanged.
        if (drawable != null) {
            if (animate) {
                float targetProgress = isChecked ? 1.0f : 0.0f;
                // This is the fraction still to go: checking from 0.25 leaves 0.75, and unchecking
                // from 0.25 leaves 0.25.
                float remainingFraction = isChecked ? 1.0f - checkedProgress : checkedProgress;
                ValueAnimator valueAnimator = checkAnimator;
                if (valueAnimator != null) {
                    // A running animation is cancelled first so that two animators never drive the
                    // check state at once; the new one starts from the current progress.
                    valueAnimator.cancel();
                    checkAnimator = null;
                }
                ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(checkedProgress, targetProgress);
                checkAnimator = valueAnimatorOfFloat;
                valueAnimatorOfFloat.addUpdateListener(new n_2(this, 11));
                checkAnimator.setInterpolator(checkInterpolator);
                // For example, checking from 0.25 with a 300 ms duration lasts 225 ms, so a
                // reversed animation takes only as long as the distance left.
                checkAnimator.setDuration((long) ((isChecked ? durationShort2 : durationShort1) * remainingFraction));
                checkAnimator.start();
                return;
            }
            // Without animation the icon jumps straight to fully opaque or fully transparent, and
            // progress is set to match.
            drawable.setAlpha(isChecked ? 255 : 0);
            checkedProgress = isChecked ? 1.0f : 0.0f;
        }
    }

    public final void setShapeAppearanceModel(r_2 shapeAppearanceModel) {
        shapeAppearance = shapeAppearanceModel;
        j_2 background = cardBackground;
        background.c(shapeAppearanceModel);
        // C is recomputed from p() only after the new model has been applied to the background.
        background.C = !background.p();
        j_2 foregroundShape = foregroundShapeDrawable;
        if (foregroundShape != null) {
            foregroundShape.c(shapeAppearanceModel);
        }
        j_2 rippleShape = rippleShapeDrawable;
        // The ripple shape exists only after getCheckedLayer has run, so before that only the
        // background and the foreground receive the model.
        if (rippleShape != null) {
            rippleShape.c(shapeAppearanceModel);
        }
    }

    public final boolean shouldApplyCornerInset() {
        CardView cardView = card;
        // True only when the card's b and a flags are both set and the background's p() is also
        // true.
        return cardView.b && cardBackground.p() && cardView.a;
    }

    public final boolean isEffectivelyClickable() {
        View view = card;
        if (view.isClickable()) {
            return true;
        }
        // Walks upward while the view mirrors its parent's state, so clickability is taken from
        // the first ancestor that does not; for example, a non-clickable card that mirrors a
        // clickable parent counts as clickable.
        while (view.isDuplicateParentStateEnabled() && (view.getParent() instanceof View)) {
            view = (View) view.getParent();
        }
        return view.isClickable();
    }

    public final void updateForeground() {
        Drawable drawable = foregroundDrawable;
        // A clickable card gets the ripple and check layer; otherwise it gets only the plain
        // foreground shape.
        Drawable checkedLayer = isEffectivelyClickable() ? getCheckedLayer() : foregroundShapeDrawable;
        foregroundDrawable = checkedLayer;
        if (drawable != checkedLayer) {
            View view = card;
            // An existing inset wrapper is reused by swapping its inner drawable, which keeps the
            // insets already set; a new wrapper is created only when the foreground is not an
            // InsetDrawable.
            if (view.getForeground() instanceof InsetDrawable) {
                ((InsetDrawable) view.getForeground()).setDrawable(checkedLayer);
            } else {
                view.setForeground(createForegroundInset(checkedLayer));
            }
        }
    }
}
