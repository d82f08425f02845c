package app.ui.actions;

import app.inject.ValueCallback;
import app.browser.ItemOperation;
import app.callback.ActionCallback;

import kotlin.Unit;

/**
 * Kind 0 sends RENAME and any other kind sends REMOVE. The result is Unit because the call carries
 * no value back.
 */
public final class RenameOrRemoveAction implements ActionCallback {

    public final int kind;
    public final ValueCallback handler;

    public RenameOrRemoveAction(ValueCallback valueCallback, int kind) {
        this.kind = kind;
        this.handler = valueCallback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                handler.invoke(ItemOperation.RENAME);
                return Unit.INSTANCE;

            default:
                handler.invoke(ItemOperation.REMOVE);
                return Unit.INSTANCE;
        }
    }
}
