/*
 * Builds the two listeners that move the toolbar and keeps the views and preferences they act on.
 * The constructor first sets the shared swipe threshold, then the fling listener, then the touch
 * listener. That touch listener's GestureDetector forwards to the fling listener, so one touch
 * stream drives both drag and fling handling.
 */
package app.gesture;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import app.value.UserPreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * Places the toolbar for the selected tab and moves it with the page. With toolbar scrolling on,
 * the toolbar sits in scrollContainer over the page and slides out when the page is dragged or
 * flung up and back in when it is pulled down near the top; otherwise it stays fixed at the top of
 * staticContainer. TabController moves the toolbar and points both listeners at the tab's WebView.
 */
public final class TabGestureController {
    /** Drag distance, in pixels, that counts as a swipe (10 dp); set from the display density. */
    public static int swipeThreshold;

    public final View toolbarView;
    public final ViewGroup scrollContainer;
    public final ViewGroup staticContainer;
    public final UserPreferences preferences;
    /** Slides the toolbar on flings. */
    public final FlingNavigationListener gestureHolder;
    /** Slides the toolbar on drags and feeds every touch to the fling detector. */
    public final TouchScrollListener scrollListener;

    public TabGestureController(Activity activity, View toolbarView, ViewGroup scrollContainer, ViewGroup staticContainer, UserPreferences preferences) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(toolbarView, "toolbarView");
        Intrinsics.checkNotNullParameter(scrollContainer, "scrollContainer");
        Intrinsics.checkNotNullParameter(staticContainer, "staticContainer");
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.toolbarView = toolbarView;
        this.scrollContainer = scrollContainer;
        this.staticContainer = staticContainer;
        this.preferences = preferences;
        // Static, so each new controller overwrites it for all; for example density 2.625 gives
        // 26.25, truncated to 26 pixels.
        swipeThreshold = (int) (10 * activity.getResources().getDisplayMetrics().density);
        // A fling's strength is measured against the fastest fling the device reports.
        this.gestureHolder = new FlingNavigationListener((float) ViewConfiguration.get(activity).getScaledMaximumFlingVelocity());
        // The detector needs gestureHolder, so that listener has to exist before this line.
        this.scrollListener = new TouchScrollListener(new GestureDetector(activity, this.gestureHolder));
    }
}
