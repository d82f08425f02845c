/*
 * Runs one of three browser-screen callbacks chosen by kind, with owner and arg fixed when built
 * and value given per call. Kind 6 deletes download rows on the presenter's database scheduler and
 * then, on the main scheduler, reloads the current page if it shows downloads. Kind 8 reloads the
 * current page if it is the history page. Any other kind puts a new title and favicon on one tab's
 * entry and renders the resulting view state. Every branch returns Unit.
 */
package app.inject;

import android.graphics.Bitmap;

import com.zenvolin.xnxbrowser._browser2.BrowserActivity;

import java.util.ArrayList;
import java.util.List;

import app.browser.BrowserTabPresenter;
import app.browser.BrowserViewState;
import app.browser.DeleteMode;
import app.browser.util.MediaUtils;
import app.browser.util.PresentValue;
import app.common.BrowserView;
import app.downloads.DownloadItem;
import app.downloads.DownloadModel;
import app.tabs.BrowserTab;
import app.tabs.TabViewState;
import io.reactivex.Completable;
import io.reactivex.internal.functions.Functions;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The browser screen's result handlers; kind selects the handler and what owner and arg are:
 * 6 (BrowserActivity, DownloadItem) deletes that download, or all of them, from the download list,
 * 8 (BrowserTabPresenter, url) a history entry was deleted: the history page is built again,
 * 9 (BrowserTabPresenter, BrowserTab) a (title, favicon) pair of that tab updates its tab row.
 */
public final class ValueCallback implements Function1<Object, Object> {
    public final Object owner;
    public final int kind;
    public final Object arg;

    public ValueCallback(Object owner, int kind, Object arg) {
        this.owner = owner;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 6: {
                BrowserTabPresenter presenter = ((BrowserActivity) this.owner).getPresenter();
                DownloadModel model = (DownloadModel) presenter.downloadsRepository;
                DownloadItem item = (DownloadItem) this.arg;
                // Any value other than DELETE_ALL, null included, deletes only the rows whose url
                // equals the item's url.
                boolean all = value == DeleteMode.DELETE_ALL;
                presenter.loadDisposable.add(Completable.fromAction(() -> {
                    if (all) {
                        model.getDatabase().delete(DownloadModel.TABLE, null, null);
                    } else {
                        model.getDatabase().delete(DownloadModel.TABLE, DownloadModel.KEY_URL + " = ?", new String[]{item.url});
                    }
                }).subscribeOn(presenter.databaseScheduler).observeOn(presenter.mainScheduler).subscribe(() -> {
                    // currentTab is read when the delete completes, so the check uses whichever
                    // tab is current then.
                    BrowserTab tab = presenter.currentTab;
                    if (tab != null && MediaUtils.isDownloadsPage(tab.getUrl())) {
                        presenter.routeCurrentPage();
                    }
                }, Functions.ON_ERROR_MISSING));
                return Unit.INSTANCE;
            }
            case 8: {
                BrowserTabPresenter presenter = (BrowserTabPresenter) this.owner;
                BrowserTab tab = presenter.currentTab;
                // Nothing happens unless the current tab shows the history page, so deletions made
                // elsewhere cause no reload.
                if (tab != null && MediaUtils.isHistoryPage(tab.getUrl())) {
                    presenter.routeCurrentPage();
                }
                return Unit.INSTANCE;
            }
            default: {
                BrowserTabPresenter presenter = (BrowserTabPresenter) this.owner;
                BrowserTab tab = (BrowserTab) this.arg;
                // value must be a Pair of a title and an icon holder, else the cast throws.
                Pair pair = (Pair) value;
                String title = (String) pair.getFirst();
                Object icon = pair.getSecond();
                // A second element that is not a PresentValue, null included, passes a null
                // favicon to the copy.
                Bitmap favicon = icon instanceof PresentValue ? (Bitmap) ((PresentValue) icon).value : null;
                List tabs = presenter.viewState.tabs;
                ArrayList<TabViewState> updated = new ArrayList<>(tabs.size());
                // Only the entry whose id equals the tab's webViewId is replaced; the order, the
                // length and the other entries stay as they are.
                for (Object entry : tabs) {
                    TabViewState state = (TabViewState) entry;
                    // 16 keeps the selection; the title and the icon are replaced.
                    updated.add(state.id == tab.webViewId ? TabViewState.copy(state, favicon, title == null ? "" : title, false, 16) : state);
                }
                BrowserView browserView = presenter.browserView;
                // 0xFEF keeps every field except the tab list.
                BrowserViewState state = BrowserViewState.copy(presenter.viewState, null, null, false, 0, updated, false, false, null, false, false, false, null, 0xFEF);
                presenter.render(browserView, state);
                return Unit.INSTANCE;
            }
        }
    }
}
