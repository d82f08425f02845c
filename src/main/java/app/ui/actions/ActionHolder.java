package app.ui.actions;

import kotlin.jvm.functions.Function0;

/**
 * Pairs a kind number with a no-argument callback; enabled is set to true in every instance built
 * here.
 */
public final class ActionHolder {

    public final Function0 callback;
    public final boolean enabled;

    public final int kind;

    public ActionHolder(int kind, Function0 callback, int flags) {
        this.kind = kind;
        enabled = true;
        this.callback = callback;
    }
}
