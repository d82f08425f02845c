package app.common;

import android.database.Cursor;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser.view.UrlInitializer;

import java.util.ArrayList;
import java.util.List;

import app.bookmarks.BookmarkModel;
import app.bookmarks.model.BookmarkEntry;
import app.bookmarks.model.BookmarkFolder;
import app.browser.BrowserEventHandler;
import app.browser.BrowserTabPresenter;
import app.browser.TabAction;
import app.browser.BrowserViewState;
import app.browser.TopSitesLoader;
import app.databinding.ActivityBrowserBinding;
import app.tabs.BrowserTab;
import app.ui.actions.ActionHolder;
import app.ui.actions.TabContextAction;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.internal.functions.Functions;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The presenter's handle on the browser screen. Each call turns a presenter decision into changes
 * of the activity's views; owner is the activity that shows them. The presenter holds it only
 * while the screen exists, so every call may assume a live activity.
 */
public final class BrowserView {
    public final BrowserActivity owner;

    public BrowserView(BrowserActivity owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.owner = owner;
    }

    private ActivityBrowserBinding binding() {
        ActivityBrowserBinding binding = this.owner.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    /**
     * Shows a new state. The URL field follows the page, but not while the user is typing in it;
     * the tab list, bookmarks, progress and buttons are drawn by the activity.
     */
    public final void renderState(BrowserViewState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        ActivityBrowserBinding binding = binding();
        if (!binding.urlInput.hasFocus()) {
            binding.urlInput.setText(state.displayUrl);
        }
        this.owner.renderState(state);
    }

    /** Leaves full screen video: the activity removes the view it showed in showCustomView. */
    public final void hideCustomView() {
        this.owner.hideCustomView();
    }

    /** Closes whichever drawer (tabs or bookmarks) is open. */
    public final void closeDrawer() {
        binding().drawerLayout.closeDrawers();
    }

    /**
     * Shows the native home screen (top sites) over the web container. The switch runs in the
     * activity's lifecycle scope, so it is dropped once the activity is destroyed.
     */
    public final void showHomeScreen() {
        this.owner.getPresenter().homeShown = true;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TopSitesLoader(this.owner, null));
    }

    /**
     * The current tab was put back on the local home page: the home screen is shown and the back
     * and forward buttons are cleared, as the tab has no history left.
     */
    public final void onHomePageLoaded() {
        showHomeScreen();
        this.owner.clearNavigation();
    }

    /** Hides the home screen and shows the current tab's page. */
    public final void showWebPage() {
        this.owner.getPresenter().homeShown = false;
        ActivityBrowserBinding binding = binding();
        binding.homeLayout.setVisibility(View.GONE);
        binding.homeOverlay.setVisibility(View.GONE);
        binding.webContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the page of the tab with this id, selecting that tab first when another one is
     * current.
     */
    public final void showWebView(int tabId) {
        BrowserTabPresenter presenter = this.owner.getPresenter();
        BrowserTab tab = presenter.currentTab;
        if (tab == null || tab.tabId != tabId) {
            presenter.selectTab(presenter.tabModel.getTabById(tabId));
        }
        showWebPage();
    }

    /**
     * Re-reads the back and forward state of the current tab (no tab: both off) and redraws the
     * state with them; the rest of the state is kept.
     */
    public final void updateNavigation() {
        BrowserTabPresenter presenter = this.owner.getPresenter();
        BrowserTab tab = presenter.currentTab;
        boolean canGoBack = tab != null && tab.canGoBack();
        boolean canGoForward = tab != null && tab.webView.canGoForward();
        // 0xF9F keeps every field except forward (0x20) and back (0x40).
        BrowserViewState state = BrowserViewState.copy(presenter.viewState, null, null, false, 0, null, canGoForward, canGoBack, null, false, false, false, null, 0xF9F);
        presenter.viewState = state;
        renderState(state);
    }

    /** Stops the current page and empties the URL field, before the home page is loaded. */
    public final void clearPage() {
        BrowserTab tab = this.owner.getPresenter().currentTab;
        if (tab != null) {
            tab.webView.stopLoading();
        }
        binding().urlInput.setText("");
    }

    /**
     * A folder was long-pressed on the bookmarks page: its bookmarks are read on the database
     * scheduler and shown in the bookmark drawer, which opens.
     */
    public final void navigateToFolder(BookmarkFolder folder) {
        Intrinsics.checkNotNullParameter(folder, "folder");
        BrowserTabPresenter presenter = this.owner.getPresenter();
        BookmarkModel bookmarkModel = (BookmarkModel) presenter.bookmarkRepository;
        // BrowserEventHandler kind 1 shows a bookmark list that is not the root folder.
        DisposableKt.plusAssign(presenter.loadDisposable, Single.fromCallable(() -> folderEntries(bookmarkModel, folder))
                .subscribeOn(presenter.databaseScheduler)
                .observeOn(presenter.mainScheduler)
                .subscribe(new BrowserEventHandler(presenter, 1)::invoke, Functions.ON_ERROR_MISSING));
        ActivityBrowserBinding binding = binding();
        binding.drawerLayout.openDrawer(binding.rightDrawer);
    }

    /** The bookmarks stored in one folder, in their saved order. */
    private static List<BookmarkEntry> folderEntries(BookmarkModel bookmarkModel, BookmarkFolder folder) {
        Cursor cursor = bookmarkModel.getDatabase().query(BookmarkModel.TABLE, null, BookmarkModel.KEY_FOLDER + " = ?", new String[]{folder.getTitle()}, null, null, BookmarkModel.KEY_POSITION + " ASC, " + BookmarkModel.KEY_TITLE + " COLLATE NOCASE ASC");
        try {
            ArrayList<BookmarkEntry> entries = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                entries.add(new BookmarkEntry(cursor.getString(cursor.getColumnIndexOrThrow(BookmarkModel.KEY_URL)), cursor.getString(cursor.getColumnIndexOrThrow(BookmarkModel.KEY_TITLE)), cursor.getInt(cursor.getColumnIndexOrThrow(BookmarkModel.KEY_POSITION)), folder));
            }
            return entries;
        } finally {
            cursor.close();
        }
    }

    /**
     * A bookmark was long-pressed on the bookmarks page: it can be opened in a new or a background
     * tab, shared, copied or removed. Removing rebuilds the bookmarks page.
     */
    public final void showBookmarkEntry(BookmarkEntry bookmarkEntry) {
        Intrinsics.checkNotNullParameter(bookmarkEntry, "bookmarkEntry");
        BrowserTabPresenter presenter = this.owner.getPresenter();
        String url = bookmarkEntry.url;
        Function1<Object, Object> handler = option -> {
            switch (((TabAction) option).ordinal()) {
                case 0:
                    presenter.openTab(new UrlInitializer(url), true);
                    break;
                case 1:
                    presenter.openTab(new UrlInitializer(url), false);
                    break;
                case 2:
                    presenter.navigator.share(url, bookmarkEntry.title);
                    break;
                case 3:
                    presenter.navigator.launch(url);
                    break;
                case 4: {
                    BookmarkModel bookmarkModel = (BookmarkModel) presenter.bookmarkRepository;
                    DisposableKt.plusAssign(presenter.loadDisposable, Completable.fromAction(() -> bookmarkModel.getDatabase().delete(BookmarkModel.TABLE, BookmarkModel.KEY_URL + " = ?", new String[]{url}))
                            .subscribeOn(presenter.databaseScheduler)
                            .observeOn(presenter.mainScheduler)
                            .subscribe(presenter::routeCurrentPage, Functions.ON_ERROR_MISSING));
                    break;
                }
                default:
                    break;
            }
            return Unit.INSTANCE;
        };
        AppUtils.showListDialog(this.owner, bookmarkEntry.title,
                new ActionHolder(R.string.dialog_open_new_tab, new TabContextAction(handler, 0), 0),
                new ActionHolder(R.string.dialog_open_background_tab, new TabContextAction(handler, 1), 0),
                new ActionHolder(R.string.action_share, new TabContextAction(handler, 2), 0),
                new ActionHolder(R.string.dialog_copy_link, new TabContextAction(handler, 3), 0),
                new ActionHolder(R.string.action_remove, new TabContextAction(handler, 4), 0));
    }
}
