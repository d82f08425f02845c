package app.ui.actions;

import android.content.DialogInterface;

/**
 * Dialog click listener whose onClick does nothing, whatever dialog or button index it receives.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
