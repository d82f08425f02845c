/*
 * Turns a one-argument handler into a no-argument action that passes a fixed DeleteMode and
 * returns Unit as Kotlin expects.
 */
package app.ui.actions;

import kotlin.jvm.functions.Function1;

import app.browser.DeleteMode;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DeleteAction implements Function0 {

    public final int kind;
    public final Function1 handler;

    public DeleteAction(Function1 valueCallback, int kind) {
        this.kind = kind;
        this.handler = valueCallback;
    }

    @Override
    public final Object invoke() {
        // Kind 0 sends DELETE_ALL; every other kind sends DELETE.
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
