package app.ui.actions;

import app.inject.ValueCallback;

import app.browser.DeleteMode;
import app.callback.ActionCallback;

import kotlin.Unit;

/**
 * Kind 0 asks to delete everything. Every other kind sends a single DELETE.
 */
public final class DeleteAction implements ActionCallback {

    public final int kind;
    public final ValueCallback handler;

    public DeleteAction(ValueCallback valueCallback, int kind) {
        this.kind = kind;
        this.handler = valueCallback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                handler.invoke(DeleteMode.DELETE_ALL);
                return Unit.INSTANCE;

            default:
                handler.invoke(DeleteMode.DELETE);
                return Unit.INSTANCE;
        }
    }
}
