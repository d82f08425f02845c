package app.ui.actions;

import android.content.DialogInterface;

import app.callback.ActionCallback;

/**
 * Forwards a dialog cancel to the callback; the callback's return value is ignored.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {

    public final ActionCallback callback;

    public CancelListener(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        callback.invoke();
    }
}
