/*
 * Finishes a load step as an RxJava Action. When saveHistory is true, it selects the tab whose id
 * is in pageInfo, or passes null to selectTab when no page info was given; it then refreshes the
 * navigation controls whenever a browser view is attached.
 */
package app.browser;

import app.tabs.TabViewState;

public final class PostLoadRunnable implements io.reactivex.functions.Action {
    public final TabViewState pageInfo;
    public final boolean saveHistory;
    public final BrowserTabPresenter navigator;

    public PostLoadRunnable(boolean saveHistory, TabViewState tabViewState, BrowserTabPresenter browserTabPresenter) {
        this.saveHistory = saveHistory;
        this.pageInfo = tabViewState;
        this.navigator = browserTabPresenter;
    }

    @Override
    public final void run() {
        boolean saveHistory = this.saveHistory;
        BrowserTabPresenter navigator = this.navigator;
        if (saveHistory) {
            TabViewState pageInfo = this.pageInfo;
            if (pageInfo != null) {
                navigator.selectTab(navigator.tabModel.getTabById(pageInfo.id));
            } else {
                navigator.selectTab(null);
            }
        }
        app.common.BrowserView browserView = navigator.browserView;
        // The navigation refresh runs whether or not a tab was selected above.
        if (browserView != null) {
            browserView.updateNavigation();
        }
    }
}
