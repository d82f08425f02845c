/*
 * Turns a one-argument handler into a no-argument action that passes one fixed TabMenuOption
 * chosen by kind, then returns Unit as Kotlin expects.
 */
package app.ui.actions;

import kotlin.jvm.functions.Function1;

import app.browser.TabMenuOption;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class TabMenuAction implements Function0 {

    public final int kind;
    public final Function1 handler;

    public TabMenuAction(Function1 valueCallback, int kind) {
        this.kind = kind;
        this.handler = valueCallback;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 map in order to NEW_TAB, BACKGROUND_TAB, SHARE and COPY_LINK; any other
        // kind, e.g. 4, sends REMOVE.
        switch (kind) {
            case 0:
                handler.invoke(TabMenuOption.NEW_TAB);
                return Unit.INSTANCE;

            case 1:
                handler.invoke(TabMenuOption.BACKGROUND_TAB);
                return Unit.INSTANCE;

            case 2:
                handler.invoke(TabMenuOption.SHARE);
                return Unit.INSTANCE;

            case 3:
                handler.invoke(TabMenuOption.COPY_LINK);
                return Unit.INSTANCE;

            default:
                handler.invoke(TabMenuOption.REMOVE);
                return Unit.INSTANCE;
        }
    }
}
