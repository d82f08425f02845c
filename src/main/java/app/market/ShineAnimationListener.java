/*
 * Keeps a shine effect running in a loop by starting the stored animation again on the activity's
 * shine view whenever a run ends. The start and repeat callbacks do nothing, so the looping
 * depends only on the end callback.
 */
package app.market;

import android.view.View;
import android.view.animation.Animation;

import com.zenvolin.xnxbrowser._browser2.market.MarketActivity;

public final class ShineAnimationListener implements Animation.AnimationListener {
    public final MarketActivity activity;
    public final Animation shineAnimation;

    public ShineAnimationListener(MarketActivity marketActivity, Animation animation) {
        activity = marketActivity;
        shineAnimation = animation;
    }

    // Restarts the shine animation each time it finishes.
    @Override
    public final void onAnimationEnd(Animation animation) {
        // The view is read from the activity at every end, so a replaced shine view receives the
        // next run.
        View shine = activity.shineView;
        shine.startAnimation(shineAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
