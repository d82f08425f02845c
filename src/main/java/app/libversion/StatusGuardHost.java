package app.libversion;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * The state of AppCompat's delegate (androidx.appcompat.app.AppCompatDelegateImpl is not public)
 * that its sub-decor window-insets listener, ActionHandler type 4, reads and writes: the action
 * mode view (A), two scratch rects (I0, J0), the sub-decor (H), the status guard view (K), the
 * overlay-action-mode flag (T) and the context (k).
 */
public class StatusGuardHost {
    public View A;
    public Rect I0;
    public Rect J0;
    public ViewGroup H;
    public View K;
    public boolean T;
    public Context k;
}
