/*
 * Forwards a LongPress to the owning WebViewHost's callback, tagged with the event type fixed at
 * construction. The callback is read on each invoke, so a callback set later still receives
 * events, and while it is null events are dropped; a null argument fails the non-null check.
 */
package app.tabs;

import app.browser.TabActionLambda;
import app.menu.LongPress;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TabEventForwarder implements Function1 {
    public final int eventType;
    public final WebViewHost owner;

    public TabEventForwarder(WebViewHost webViewHost, int eventType) {
        this.owner = webViewHost;
        this.eventType = eventType;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((LongPress) obj, "it");
        TabActionLambda tabActionListener = this.owner.callback;
        if (tabActionListener != null) {
            tabActionListener.invoke(this.eventType, (LongPress) obj);
        }
        return Unit.INSTANCE;
    }
}
