/*
 * Bare mutable record with no behaviour or synchronization: the insets listener reads and writes
 * these public fields directly, and each holds null, or false for the flag, until assigned.
 */
package app.libversion;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * The state of AppCompat's delegate (androidx.appcompat.app.AppCompatDelegateImpl is not public)
 * that its sub-decor window-insets listener, ActionHandler type 4, reads and writes: the action
 * mode view, two scratch rects, the sub-decor, the status guard view, the overlay-action-mode flag
 * and the context.
 */
public class StatusGuardHost {
    public View actionModeView;
    public Rect tempRect1;
    public Rect tempRect2;
    public ViewGroup subDecor;
    public View statusGuard;
    public boolean overlayActionMode;
    public Context context;
}
