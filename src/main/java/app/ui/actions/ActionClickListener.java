/*
 * Dialog click listener that invokes its holder's callback; both branches of the kind switch do
 * the same, so neither kind nor the clicked button index changes the outcome.
 */
package app.ui.actions;

import android.content.DialogInterface;

public final class ActionClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final ActionHolder owner;

    public ActionClickListener(ActionHolder actionHolder, int kind) {
        this.kind = kind;
        this.owner = actionHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                owner.callback.invoke();
                return;

            default:
                owner.callback.invoke();
        }
    }
}
