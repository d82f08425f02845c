/*
 * Turns a one-argument handler into a no-argument action that passes one fixed TabAction chosen by
 * kind, then returns Unit as Kotlin expects.
 */
package app.ui.actions;

import kotlin.jvm.functions.Function1;

import app.browser.TabAction;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class TabContextAction implements Function0 {

    public final int kind;
    public final Function1 handler;

    public TabContextAction(Function1 valueCallback, int kind) {
        this.kind = kind;
        this.handler = valueCallback;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 4 map in order to NEW_TAB, BACKGROUND_TAB, SHARE, COPY_LINK and REMOVE; any
        // other kind, e.g. 5 or 9, sends EDIT.
        switch (kind) {
            case 0:
                handler.invoke(TabAction.NEW_TAB);
                return Unit.INSTANCE;

            case 1:
                handler.invoke(TabAction.BACKGROUND_TAB);
                return Unit.INSTANCE;

            case 2:
                handler.invoke(TabAction.SHARE);
                return Unit.INSTANCE;

            case 3:
                handler.invoke(TabAction.COPY_LINK);
                return Unit.INSTANCE;

            case 4:
                handler.invoke(TabAction.REMOVE);
                return Unit.INSTANCE;

            default:
                handler.invoke(TabAction.EDIT);
                return Unit.INSTANCE;
        }
    }
}
