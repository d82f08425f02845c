/*
 * Runs one of five fixed UI updates on the browser activity, chosen by the action code given at
 * construction: hiding both floating buttons, showing the search bar and toolbar, reloading the
 * current tab, resetting a tab that shows the bundled home page, or showing the main floating
 * button with its menu. Each code maps to one path through run(), so an instance repeats the same
 * update every time it runs. Paths that touch the view binding need the activity to have set it
 * first; an unset binding makes them throw rather than skip.
 */
package app.browser;

import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser._browser2.tab.MovableFloatingActionButton;

import android.view.View;

import app.databinding.ActivityBrowserBinding;
import app.tabs.BrowserTab;

public final class BrowserUiRunnable implements Runnable {
    /**
     * Selects the branch in run(); 0 to 3 have their own updates, and any other value, including
     * negatives, falls to the default that shows the floating button and its menu.
     */
    public final int action;
    public final BrowserActivity activity;

    public BrowserUiRunnable(BrowserActivity browserActivity, int action) {
        this.action = action;
        this.activity = browserActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BrowserActivity browserActivity = this.activity;
        switch (action) {
            case 0:
                // binding is a late-initialized property, so null here means it was never set; the
                // intrinsic call throws UninitializedPropertyAccessException, and the throw after
                // it is never reached.
                ActivityBrowserBinding activityBrowserBinding = browserActivity.binding;
                if (activityBrowserBinding != null) {
                    activityBrowserBinding.fab.hide();
                    ActivityBrowserBinding activityBrowserBinding2 = browserActivity.binding;
                    if (activityBrowserBinding2 != null) {
                        activityBrowserBinding2.fabSecondary.hide();
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 1:
                ActivityBrowserBinding activityBrowserBinding3 = browserActivity.binding;
                if (activityBrowserBinding3 != null) {
                    activityBrowserBinding3.searchBar.setVisibility(View.VISIBLE);
                    ActivityBrowserBinding activityBrowserBinding4 = browserActivity.binding;
                    if (activityBrowserBinding4 != null) {
                        activityBrowserBinding4.toolbar.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 2:
                // With no current tab there is nothing to reload, and the action returns quietly.
                BrowserTab tab = browserActivity.getPresenter().currentTab;
                if (tab != null) {
                    tab.reload();
                    return;
                }
                return;
            case 3:
                BrowserTab tab2 = browserActivity.getPresenter().currentTab;
                // This is a case-sensitive substring test, so any URL that contains this path,
                // whatever its prefix or query, counts as the home page.
                if (tab2 != null && kotlin.text.StringsKt.contains(tab2.getUrl(), "/files/homepage.html", false)) {
                    BrowserTabPresenter presenter = browserActivity.getPresenter();
                    BrowserTab tab3 = presenter.currentTab;
                    if (tab3 != null) {
                        // The tab is rebuilt from the home page initializer first, and its history
                        // is cleared afterwards so back navigation cannot return to pages shown
                        // before the reset.
                        tab3.initTab(presenter.homePageInitializer);
                    }
                    BrowserTab tab4 = presenter.currentTab;
                    if (tab4 != null) {
                        tab4.webView.clearHistory();
                    }
                    BrowserTab tab5 = browserActivity.getPresenter().currentTab;
                    if (tab5 != null) {
                        tab5.webView.clearHistory();
                    }
                    // Runs last, once the tab's history is already empty.
                    browserActivity.clearNavigation();
                    return;
                }
                return;
            default:
                ActivityBrowserBinding activityBrowserBinding5 = browserActivity.binding;
                if (activityBrowserBinding5 != null) {
                    activityBrowserBinding5.fab.show();
                    ActivityBrowserBinding activityBrowserBinding6 = browserActivity.binding;
                    if (activityBrowserBinding6 != null) {
                        MovableFloatingActionButton fab = activityBrowserBinding6.fab;
                        // The check throws NullPointerException if the binding holds no button;
                        // showFabMenu receives the main button itself.
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fab, "fab");
                        browserActivity.showFabMenu(fab);
                        return;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
