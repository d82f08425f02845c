/*
 * Closes the dialog it was made with when its button is clicked; kind is stored, and onClick does
 * the same for every kind.
 */
package com.zenvolin.xnxbrowser.view;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener of a button inside a custom dialog layout. kind 0 (the "no" button) just closes
 * the dialog.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogButtonListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 is the only kind in use.
        this.dialog.dismiss();
    }
}
