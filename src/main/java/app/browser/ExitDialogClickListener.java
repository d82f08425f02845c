/*
 * Handles clicks on the exit dialog's buttons. The action code chosen at construction decides
 * whether a click only closes the dialog, also finishes every activity in the task affinity, or
 * opens the app's store page.
 */
package app.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenvolin.xnxbrowser.R;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final int action;
    public final ExitDialogFragment dialog;

    public ExitDialogClickListener(ExitDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Each branch first dismisses with state loss allowed, so a click that arrives after the
        // activity saved its state does not throw.
        switch (action) {
            case 0: { // dismiss dialog
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 1: { // dismiss and finish all activities of the app
                dialog.dismissAllowingStateLoss();
                Activity activity = dialog.getActivity();
                if (activity != null) {
                    activity.finishAffinity();
                }
                break;
            }
            default: { // open the app's store page
                dialog.dismissAllowingStateLoss();
                try {
                    Context context = dialog.getActivity();
                    // The package name is appended directly to the store link resource. Any
                    // failure to build or start the intent is swallowed, so the click then just
                    // closes the dialog.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                            dialog.getString(R.string.app_google_play_store_link)
                                    + (context != null ? context.getPackageName() : null))
                    );
                    dialog.startActivity(intent);
                } catch (Exception ignored) {
                }
                break;
            }
        }
    }
}
