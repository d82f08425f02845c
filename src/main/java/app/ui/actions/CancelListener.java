/*
 * Adapts a Kotlin no-argument function to a dialog cancel listener, invoking it each time the
 * dialog is cancelled.
 */
package app.ui.actions;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class CancelListener implements DialogInterface.OnCancelListener {

    public final Function0 callback;

    public CancelListener(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        callback.invoke();
    }
}
