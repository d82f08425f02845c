/*
 * Serves as both halves of one pipeline. The eight-argument apply only checks that each value is
 * non-null and packs the values, in order, into an array. The array apply casts each slot back and
 * builds a BrowserViewState copy. The slot order has to agree in both halves and in the sources
 * that feed them; a mismatch fails with a ClassCastException in the second half.
 */
package app.common;

import java.util.ArrayList;

import app.browser.BrowserTabPresenter;
import app.browser.BrowserViewState;
import app.ssl.SslState;
import app.tabs.BrowserTab;
import app.tabs.TabViewState;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function8;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Combines the latest page values of the selected tab into a new screen state. kind 12 takes, in
 * this order: SSL state, title, URL, progress, can go back, can go forward, is bookmarked and
 * whether the URL is an internal page (which cannot be bookmarked). The values are combined where
 * they arrive; the state is built from them on the main thread, from the screen state of that
 * moment, so a state rendered in between (a bookmark list, the tab list) is kept.
 */
public final class TabStateCombiner implements Function8<Object, Object, Object, Object, Object, Object, Object, Object, Object[]>, Function<Object[], BrowserViewState> {
    public final BrowserTabPresenter presenter;
    public final int kind;
    /**
     * The tab this pipeline was built for: both the selected mark and currentUrl come from it.
     */
    public final BrowserTab tab;

    public TabStateCombiner(BrowserTabPresenter presenter, int kind, BrowserTab tab) {
        this.presenter = presenter;
        this.kind = kind;
        this.tab = tab;
    }

    @Override
    public final Object[] apply(Object t1, Object t2, Object t3, Object t4, Object t5, Object t6, Object t7, Object t8) {
        // A null from any source throws here, before the array is built.
        Intrinsics.checkNotNullParameter(t1, "t1");
        Intrinsics.checkNotNullParameter(t2, "t2");
        Intrinsics.checkNotNullParameter(t3, "t3");
        Intrinsics.checkNotNullParameter(t4, "t4");
        Intrinsics.checkNotNullParameter(t5, "t5");
        Intrinsics.checkNotNullParameter(t6, "t6");
        Intrinsics.checkNotNullParameter(t7, "t7");
        Intrinsics.checkNotNullParameter(t8, "t8");
        return new Object[]{t1, t2, t3, t4, t5, t6, t7, t8};
    }

    @Override
    public final BrowserViewState apply(Object[] values) {
        SslState sslState = (SslState) values[0];
        String title = (String) values[1];
        String url = (String) values[2];
        // Progress is an integer, and 100 is the only value treated as finished below.
        int progress = ((Integer) values[3]).intValue();
        boolean canGoBack = ((Boolean) values[4]).booleanValue();
        boolean canGoForward = ((Boolean) values[5]).booleanValue();
        boolean isBookmarked = ((Boolean) values[6]).booleanValue();
        boolean isInternalPage = ((Boolean) values[7]).booleanValue();
        BrowserTabPresenter presenter = this.presenter;
        BrowserViewState viewState = presenter.viewState;
        // Below 100 the URL field shows the page as still loading.
        String displayUrl = presenter.searchBoxModel.getDisplayContent(url, title, progress < 100);
        Iterable tabs = viewState.tabs;
        // The new list is presized to the tab count, or to 10 when tabs is not a Collection.
        ArrayList tabStates = new ArrayList(CollectionsKt.collectionSizeOrDefault(tabs, 10));
        // Only the entry of this tab is marked as selected.
        for (Object item : tabs) {
            TabViewState tabState = (TabViewState) item;
            // Example: tabs with ids 1, 2 and 3, with this tab's id being 2, give selected flags
            // false, true and false.
            tabStates.add(TabViewState.copy(tabState, null, null, tabState.id == this.tab.tabId, 15));
        }
        // currentUrl is read from the tab itself, not from the URL slot of the array. In the copy
        // below, loading counts as finished only at progress 100, and bookmarking is offered only
        // when the page is not internal.
        String currentUrl = this.tab.getUrl();
        // 1152 keeps the bookmark list (0x80) and the root-folder flag (0x400).
        return BrowserViewState.copy(viewState, displayUrl, sslState, progress == 100, progress, tabStates, canGoForward, canGoBack, null, isBookmarked, !isInternalPage, false, currentUrl, 1152);
    }
}
