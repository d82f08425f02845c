/*
 * RxJava Action that tears down one tab. It detaches the pager's views if that tab is showing,
 * destroys the tab's web view, and then replaces the controller's tab list with a copy that lacks
 * the tab. The findTab lookup runs against the list before it is rebuilt.
 */
package app.tabs;

import io.reactivex.functions.Action;

import com.zenvolin.xnxbrowser._browser2.tab.TabWebView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class TabRemovalTask implements Action {
    public final TabController manager;
    public final int tabId;

    public TabRemovalTask(TabController tabController, int tabId) {
        this.manager = tabController;
        this.tabId = tabId;
    }

    @Override
    public final void run() {
        TabController tabController = this.manager;
        BrowserTab browserTab = tabController.currentTab;
        int i = this.tabId;
        // Matching the current tab's webViewId against tabId makes the displayed tab leave the
        // pager container before its web view is destroyed.
        if (browserTab != null && browserTab.webViewId == i) {
            tabController.tabPager.container.removeAllViews();
        }
        BrowserTab removedTab = TabController.findTab(i, (List) tabController.tabs);
        TabWebView tabWebView = removedTab.webView;
        // Loading is stopped and the view paused before its history and child views are cleared
        // and destroy is called.
        tabWebView.stopLoading();
        tabWebView.onPause();
        tabWebView.clearHistory();
        tabWebView.removeAllViews();
        tabWebView.destroy();
        Iterable iterable = (Iterable) tabController.tabs;
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        // Builds a new list instead of editing in place; the capacity hint is the old collection's
        // size, or 10 if that size is not known.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // Only the first matching tab is dropped from the list.
        boolean found = false;
        for (Object next : iterable) {
            boolean skip = true;
            if (found || !Intrinsics.areEqual(next, removedTab)) {
                skip = false;
            } else {
                found = true;
            }
            if (!skip) {
                arrayList.add(next);
            }
        }
        // The controller now holds the new list, so code that kept a reference to the old list
        // still sees the removed tab.
        tabController.tabs = arrayList;
    }
}
