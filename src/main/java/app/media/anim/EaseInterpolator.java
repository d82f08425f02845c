/*
 * Maps animation progress through a cubic Bezier curve with control points (0.25, 0.1) and (0.25,
 * 1), delegating each call to PathInterpolator.
 */
package app.media.anim;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class EaseInterpolator implements Interpolator {
    public final PathInterpolator interpolator = new PathInterpolator(.25F, .1F, .25F, 1.0F);

    @Override
    public final float getInterpolation(float input) {
        return interpolator.getInterpolation(input);
    }
}
