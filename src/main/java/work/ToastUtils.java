/*
 * Non-instantiable helper; showToast shows a string resource for Toast.LENGTH_SHORT, with the
 * activity as context.
 */
package work;

import android.app.Activity;
import android.widget.Toast;

/**
 * Short toasts on an activity.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(Activity activity, int resId) {
        Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
    }
}
