/*
 * Forwards a close request for one tab to the presenter as a no-argument Kotlin callback, with the
 * close mode fixed at construction: 0 closes the given tab, 1 closes the others, and any other
 * value closes all.
 */
package app.browser;

import com.zenvolin.xnxbrowser._browser2.BrowserActivity;

public final class CloseTabsAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final BrowserActivity activity;
    /**
     * Passed unchanged to handleTabAction for every mode, including the close-all case.
     */
    public final int tabId;

    public CloseTabsAction(BrowserActivity browserActivity, int tabId, int mode) {
        this.mode = mode;
        this.activity = browserActivity;
        this.tabId = tabId;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int i = this.tabId;
        BrowserActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                activity.getPresenter().handleTabAction(i, TabCloseMode.CLOSE_CURRENT);
                return unit;
            case 1:
                activity.getPresenter().handleTabAction(i, TabCloseMode.CLOSE_OTHERS);
                return unit;
            default:
                activity.getPresenter().handleTabAction(i, TabCloseMode.CLOSE_ALL);
                return unit;
        }
    }
}
