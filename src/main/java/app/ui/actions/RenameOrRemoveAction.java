/*
 * Turns a one-argument handler into a no-argument action that passes a fixed ItemOperation and
 * returns Unit as Kotlin expects.
 */
package app.ui.actions;

import kotlin.jvm.functions.Function1;
import app.browser.ItemOperation;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class RenameOrRemoveAction implements Function0 {

    public final int kind;
    public final Function1 handler;

    public RenameOrRemoveAction(Function1 valueCallback, int kind) {
        this.kind = kind;
        this.handler = valueCallback;
    }

    @Override
    public final Object invoke() {
        // Kind 0 sends RENAME; every other kind sends REMOVE.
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
