/*
 * An RxJava Action that acts on a TabController according to kind. Kind 0 tears every tab down: it
 * empties the tab pager container, stops and destroys each tab's WebView, then replaces the tab
 * list with an empty list, and it emits nothing. Every other kind publishes the controller's
 * current tab list to stateHolder.
 */
package app.tabs;

import io.reactivex.functions.Action;
import kotlin.collections.CollectionsKt;
import com.zenvolin.xnxbrowser._browser2.tab.TabWebView;

public final class TabRunnable implements Action {
    public final int kind;
    public final TabController owner;

    public TabRunnable(TabController tabController, int kind) {
        this.kind = kind;
        this.owner = tabController;
    }

    @Override
    public final void run() {
        TabController tabController;
        switch (this.kind) {
            case 0:
                TabController tabController2 = this.owner;
                // The WebViews are detached from the container before any of them is destroyed.
                tabController2.tabPager.container.removeAllViews();
                for (BrowserTab browserTab : (Iterable<BrowserTab>) tabController2.tabs) {
                    TabWebView tabWebView = browserTab.webView;
                    // Loading is stopped and the view paused before history and child views are
                    // cleared, with destroy() last; a destroyed WebView must not be used again.
                    tabWebView.stopLoading();
                    tabWebView.onPause();
                    tabWebView.clearHistory();
                    tabWebView.removeAllViews();
                    tabWebView.destroy();
                }
                // Only the list reference is replaced; subscribers see the empty list only when a
                // later run of another kind emits it.
                tabController2.tabs = CollectionsKt.emptyList();
                break;
            case 1:
                tabController = this.owner;
                tabController.stateHolder.onNext(tabController.tabs);
                break;
            default:
                tabController = this.owner;
                tabController.stateHolder.onNext(tabController.tabs);
                break;
        }
    }
}
