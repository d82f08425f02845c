/*
 * Works out a dialog width from two dimension resources and the screen width, then applies it with
 * a wrap-content height.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

import com.zenvolin.xnxbrowser.R;

/** Sizes the app's dialogs: at most dialog_max_size wide, and never wider than the screen less padding. */
public final class DialogWidth {
    private DialogWidth() {
    }

    public static void setDialogWidth(Activity activity, Dialog dialog) {
        int maxWidth = activity.getResources().getDimensionPixelSize(R.dimen.dialog_max_size);
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.dialog_padding);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Example: max 600px, padding 16px, screen 480px gives min(600, 448) = 448; on a 1080px
        // screen the width is 600.
        int width = Math.min(maxWidth, screenWidth - padding * 2);
        Window window = dialog.getWindow();
        // getWindow can return null, and then the dialog is left at its own size.
        if (window != null) {
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
