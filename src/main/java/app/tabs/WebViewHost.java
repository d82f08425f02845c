/*
 * Groups what one tab's WebView needs from its host: the FrameLayout it lives in, the gesture
 * controller, the long-press handler and an initially empty listener list, all fixed at
 * construction and checked for null. callback is the one mutable field; TabEventForwarder reads it
 * on every long press and drops the event while it is null.
 */
package app.tabs;

import android.widget.FrameLayout;

import java.util.ArrayList;

import app.browser.TabActionLambda;
import app.gesture.ActivityHolder;
import app.gesture.TabGestureController;
import kotlin.jvm.internal.Intrinsics;

public final class WebViewHost {
    public TabActionLambda callback;
    public final FrameLayout container;
    public final TabGestureController scrollCoordinator;
    public final ActivityHolder longPressHandler;
    public final ArrayList listeners;

    public WebViewHost(FrameLayout frameLayout, TabGestureController tabGestureController, ActivityHolder tabLongPressHandler) {
        Intrinsics.checkNotNullParameter(frameLayout, "container");
        Intrinsics.checkNotNullParameter(tabGestureController, "webViewScrollCoordinator");
        Intrinsics.checkNotNullParameter(tabLongPressHandler, "webViewLongPressHandler");
        this.container = frameLayout;
        this.scrollCoordinator = tabGestureController;
        this.longPressHandler = tabLongPressHandler;
        this.listeners = new ArrayList();
    }
}
