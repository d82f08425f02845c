package app.ui.actions;

import app.callback.ActionCallback;

public final class ActionHolder {

    public final ActionCallback callback;
    public final boolean enabled;

    public final int kind;

    /**
     * The flags argument is ignored, and enabled is always true.
     */
    public ActionHolder(int kind, ActionCallback callback, int flags) {
        this.kind = kind;
        enabled = true;
        this.callback = callback;
    }
}
