/*
 * Re-routes the presenter's current page only when the current tab is showing a particular
 * internal page: the downloads page for mode 0, and the history page for any other mode. It is a
 * no-argument Kotlin function that returns Unit, so it can be passed wherever a () -> Unit
 * callback is expected.
 */
package app.browser;

import app.browser.util.MediaUtils;
import app.tabs.BrowserTab;

public final class CheckAndRefreshCallback implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final BrowserTabPresenter navigator;

    public CheckAndRefreshCallback(BrowserTabPresenter browserTabPresenter, int mode) {
        this.mode = mode;
        this.navigator = browserTabPresenter;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                BrowserTabPresenter navigator = this.navigator;
                BrowserTab tab = navigator.currentTab;
                // With no current tab the check short-circuits and nothing is routed.
                if (tab != null && MediaUtils.isDownloadsPage(tab.getUrl())) {
                    navigator.routeCurrentPage();
                }
                return kotlin.Unit.INSTANCE;
            default:
                BrowserTabPresenter navigator2 = this.navigator;
                BrowserTab tab2 = navigator2.currentTab;
                if (tab2 != null && MediaUtils.isHistoryPage(tab2.getUrl())) {
                    navigator2.routeCurrentPage();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
