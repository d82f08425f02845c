/*
 * Takes a browser tab and, only when enabled is true, makes the presenter select the tab-model
 * entry stored under that tab's web view id; it returns Unit either way.
 */
package app.browser;

import app.tabs.BrowserTab;

public final class PageStateCallback implements kotlin.jvm.functions.Function1 {
    public final boolean enabled;
    public final BrowserTabPresenter navigator;

    public PageStateCallback(boolean enabled, BrowserTabPresenter navigator) {
        this.enabled = enabled;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj) {
        BrowserTab it = (BrowserTab) obj;
        if (this.enabled) {
            BrowserTabPresenter navigator = this.navigator;
            navigator.selectTab(navigator.tabModel.getTabById(it.webViewId));
        }
        return kotlin.Unit.INSTANCE;
    }
}
