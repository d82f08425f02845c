/*
 * Single-method callback told when a transient bar is dismissed, with the event code.
 */
package app.widget;

/**
 * A transient bar's dismissal (Material's BaseTransientBottomBar.dispatchDismiss, which is
 * protected there); event 0 is a swipe.
 */
public interface DismissCallback {
    void onDismissed(int event);
}
