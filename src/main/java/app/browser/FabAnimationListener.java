/*
 * Changes the colour and icon of a movable floating button around one animation. When the
 * animation starts, the button takes the gray_medium tint. When it ends, the listener cancels the
 * stored animation, sets the ic_file_download_white_24dp icon and applies the accent_secondary
 * tint. Colours are resolved through the activity's application context.
 */
package app.browser;

import android.content.res.ColorStateList;
import android.view.animation.Animation;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser._browser2.tab.MovableFloatingActionButton;

public final class FabAnimationListener implements Animation.AnimationListener {
   public final MovableFloatingActionButton fab;
   public final BrowserActivity activity;
   public final Animation animation;

   public FabAnimationListener(MovableFloatingActionButton fab, BrowserActivity activity, Animation animation) {
      this.fab = fab;
      this.activity = activity;
      this.animation = animation;
   }

   @Override
   public final void onAnimationEnd(Animation finished) {
      // This cancels the stored animation, which may not be the one passed in as finished, before
      // the button gets its final look.
      this.animation.cancel();
      FloatingActionButton button = (FloatingActionButton)this.fab;
      button.setImageResource(R.drawable.ic_file_download_white_24dp);
      button.setBackgroundTintList(ColorStateList.valueOf(this.activity.getApplicationContext().getColor(R.color.accent_secondary)));
   }

   @Override
   public final void onAnimationRepeat(Animation repeated) {
   }

   @Override
   public final void onAnimationStart(Animation started) {
      ColorStateList tint = ColorStateList.valueOf(this.activity.getApplicationContext().getColor(R.color.gray_medium));
      ((FloatingActionButton)this.fab).setBackgroundTintList(tint);
   }
}
