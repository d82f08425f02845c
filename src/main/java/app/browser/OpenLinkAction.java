/*
 * Sends a long-press choice for a link to the presenter as a no-argument Kotlin callback, with the
 * choice fixed by mode. Modes 0 to 3 go to onLinkLongPress and modes 4 to 7 go to onLongPressMenu;
 * within each set the modes map, in order, to new tab, background tab, share and copy link.
 */
package app.browser;

import com.zenvolin.xnxbrowser._browser2.BrowserActivity;

import app.menu.LongPress;

public final class OpenLinkAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final BrowserActivity activity;
    public final LongPress url;

    public OpenLinkAction(BrowserActivity browserActivity, LongPress link, int mode) {
        this.mode = mode;
        this.activity = browserActivity;
        this.url = link;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        LongPress link = this.url;
        BrowserActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                activity.getPresenter().onLinkLongPress(link, LinkAction.NEW_TAB);
                return unit;
            case 1:
                activity.getPresenter().onLinkLongPress(link, LinkAction.BACKGROUND_TAB);
                return unit;
            case 2:
                activity.getPresenter().onLinkLongPress(link, LinkAction.SHARE);
                return unit;
            case 3:
                activity.getPresenter().onLinkLongPress(link, LinkAction.COPY_LINK);
                return unit;
            case 4:
                activity.getPresenter().onLongPressMenu(link, LongPressAction.NEW_TAB);
                return unit;
            case 5:
                activity.getPresenter().onLongPressMenu(link, LongPressAction.BACKGROUND_TAB);
                return unit;
            case 6:
                activity.getPresenter().onLongPressMenu(link, LongPressAction.SHARE);
                return unit;
            // Every value outside 0 to 6, including negatives, lands here and becomes copy link
            // through onLongPressMenu.
            default:
                activity.getPresenter().onLongPressMenu(link, LongPressAction.COPY_LINK);
                return unit;
        }
    }
}
