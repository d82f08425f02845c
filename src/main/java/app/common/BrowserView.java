/*
 * Every method goes through owner. View fields come from the activity's binding, which throws if
 * it is read before the activity has set it. Presenter state is read and written through
 * owner.getPresenter(). Bookmark work runs as RxJava chains on the presenter's database scheduler
 * and observes on its main scheduler. Each chain is added to loadDisposable, so disposing that
 * container drops results that arrive late. The home and web switches keep the presenter's
 * homeShown flag in step with which container is visible.
 */
package app.common;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AlertDialog;

import androidx.lifecycle.LifecycleOwnerKt;

import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser.view.UrlInitializer;

import com.google.android.material.button.FunctionMapper;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

import app.bookmarks.BookmarkLoader;
import app.bookmarks.BookmarkModel;
import app.bookmarks.BookmarkWriter;
import app.bookmarks.model.BookmarkEntry;
import app.bookmarks.model.BookmarkFolder;
import app.browser.BrowserEventHandler;
import app.browser.BrowserTabPresenter;
import app.browser.DownloadActionLambda;
import app.browser.TabAction;
import app.browser.BrowserViewState;
import app.browser.TopSitesLoader;
import app.databinding.ActivityBrowserBinding;
import app.market.ui.FormViews;
import app.tabs.BrowserTab;
import app.ui.actions.ActionHolder;
import app.ui.actions.DialogClickListener;
import app.ui.actions.NoOpClickListener;
import app.ui.actions.TabContextAction;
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

    /**
     * Reads the binding on each call rather than caching it. A missing binding throws
     * UninitializedPropertyAccessException, as a Kotlin lateinit property would, so the throw null
     * line is never reached.
     */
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
            // displayUrl is built by the presenter's search box model from the page URL, the title
            // and the loading flag, as TabStateCombiner shows.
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
        // The flag is set here, outside the coroutine, so it is already true even if the lifecycle
        // scope drops the launch.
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
        // homeShown is cleared first, so the presenter's flag matches the containers made visible
        // below.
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
        // Example: with tab 3 current, showWebView(5) selects tab 5 and then shows the page, while
        // showWebView(3) only shows the page. With no current tab, a selection is always made.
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
        // The state is stored on the presenter before it is rendered, so later copies, such as the
        // one in TabStateCombiner, start from the updated back and forward flags.
        presenter.viewState = state;
        renderState(state);
    }

    /**
     * Stops the current page, empties the URL field and shows the home screen, before the home
     * page is loaded (the toolbar's Home).
     */
    public final void clearPage() {
        // Only a current tab is stopped; with no tab, the field is still cleared and the home
        // screen is still shown.
        BrowserTab tab = this.owner.getPresenter().currentTab;
        if (tab != null) {
            tab.webView.stopLoading();
        }
        // The field is emptied directly rather than through renderState, so it is cleared even
        // while it has focus.
        binding().urlInput.setText("");
        showHomeScreen();
    }

    /**
     * Shows a bookmark folder in the bookmark drawer, which opens: the folder becomes the
     * presenter's bookmark state and its bookmarks are read on the database scheduler (a folder
     * tapped in the drawer, or long-pressed on the bookmarks page).
     */
    public final void navigateToFolder(BookmarkFolder folder) {
        Intrinsics.checkNotNullParameter(folder, "folder");
        BrowserTabPresenter presenter = this.owner.getPresenter();
        // The folder is recorded before its bookmarks are requested, so the presenter's bookmark
        // state is already the new folder while the list loads.
        presenter.bookmarkState = folder;
        // BrowserEventHandler kind 1 shows a bookmark list that is not the root folder.
        DisposableKt.plusAssign(presenter.loadDisposable, BrowserTabPresenter.checkBookmark(presenter.bookmarkRepository, folder)
                .subscribeOn(presenter.databaseScheduler)
                .observeOn(presenter.mainScheduler)
                .subscribe(new BrowserEventHandler(presenter, 1)::invoke, Functions.ON_ERROR_MISSING));
        // The drawer opens at once; the list follows when it arrives on the main scheduler.
        ActivityBrowserBinding binding = binding();
        binding.drawerLayout.openDrawer(binding.rightDrawer);
    }

    /**
     * The options of a bookmark (long-pressed on the bookmarks page, or its menu control tapped in
     * the bookmark drawer): open in a new or a background tab, share, copy, remove or edit.
     */
    public final void showBookmarkEntry(BookmarkEntry bookmarkEntry) {
        Intrinsics.checkNotNullParameter(bookmarkEntry, "bookmarkEntry");
        BrowserTabPresenter presenter = this.owner.getPresenter();
        String url = bookmarkEntry.url;
        // One handler serves every option and switches on the TabAction ordinal. 0 opens a
        // foreground tab, 1 a background tab, 2 shares, 3 passes the URL to navigator.launch, 4
        // removes, and any other ordinal opens the edit dialog. The index given to each
        // TabContextAction below follows the same order.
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
                    // The bookmark is deleted, then the list of the current folder is read again
                    // (BrowserEventHandler 15) and shown, and an open bookmarks page is rebuilt (16).
                    BookmarkModel bookmarkModel = (BookmarkModel) presenter.bookmarkRepository;
                    // The writer runs inside fromCallable, so the delete happens only once the
                    // chain is subscribed on the database scheduler.
                    Single removal = Single.fromCallable(new BookmarkWriter(bookmarkModel, bookmarkEntry, 1));
                    DisposableKt.plusAssign(presenter.loadDisposable, removal
                            .flatMap(new FunctionMapper(new BrowserEventHandler(presenter, 15), 14))
                            .subscribeOn(presenter.databaseScheduler)
                            .observeOn(presenter.mainScheduler)
                            .subscribe(new BrowserEventHandler(presenter, 16)::invoke, Functions.ON_ERROR_MISSING));
                    break;
                }
                default:
                    showEditBookmarkDialog(bookmarkEntry);
                    break;
            }
            return Unit.INSTANCE;
        };
        // The dialog title is the bookmark title. Each ActionHolder pairs a label with a
        // TabContextAction, whose index has to match the case that handles it above.
        AppUtils.showListDialog(this.owner, bookmarkEntry.title,
                new ActionHolder(R.string.dialog_open_new_tab, new TabContextAction(handler, 0), 0),
                new ActionHolder(R.string.dialog_open_background_tab, new TabContextAction(handler, 1), 0),
                new ActionHolder(R.string.action_share, new TabContextAction(handler, 2), 0),
                new ActionHolder(R.string.dialog_copy_link, new TabContextAction(handler, 3), 0),
                new ActionHolder(R.string.action_remove, new TabContextAction(handler, 4), 0),
                new ActionHolder(R.string.action_edit, new TabContextAction(handler, 5), 0));
    }

    /**
     * The edit dialog of a bookmark: title, URL and folder, with the existing folders suggested.
     * OK stores the fields over the bookmark with that URL (DownloadActionLambda kind 1).
     */
    public final void showEditBookmarkDialog(BookmarkEntry bookmarkEntry) {
        BrowserTabPresenter presenter = this.owner.getPresenter();
        // The folder list (BookmarkLoader kind 2) is loaded first on the database scheduler. The
        // dialog is built only when the list arrives on the main scheduler, so the suggestions are
        // complete when the dialog appears.
        DisposableKt.plusAssign(presenter.loadDisposable, Single.fromCallable(new BookmarkLoader((BookmarkModel) presenter.bookmarkRepository, 2))
                .subscribeOn(presenter.databaseScheduler)
                .observeOn(presenter.mainScheduler)
                .subscribe(folders -> {
                    this.owner.prepareForDialog();
                    // editAction points at presenter.onBookmarkEdited, a method taking three
                    // Strings, named here with its JVM signature.
                    DownloadActionLambda editAction = new DownloadActionLambda(3, presenter, BrowserTabPresenter.class, "onBookmarkEdited", "onBookmarkEdited(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", 0, 1);
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.owner, R.style.MaterialAlertDialog_RoundedBg);
                    builder.setTitle(R.string.action_edit_bookmark);
                    View content = View.inflate(this.owner, R.layout.dialog_edit_bookmark, null);
                    FormViews form = FormViews.bind(content);
                    form.titleView.setText(bookmarkEntry.title);
                    form.urlView.setText(bookmarkEntry.url);
                    AutoCompleteTextView folderView = form.folderView;
                    // Passing false skips filtering, so the current folder title is shown without
                    // popping up the suggestion list.
                    folderView.setText(bookmarkEntry.folder.getTitle(), false);
                    // The loaded list is passed as a raw List; the dropdown shows each element's
                    // toString.
                    folderView.setAdapter(new ArrayAdapter(this.owner, android.R.layout.simple_dropdown_item_1line, (List) folders));
                    builder.setView(content);
                    builder.setPositiveButton(R.string.action_ok, new DialogClickListener(editAction, 1, form));
                    builder.setNegativeButton(R.string.action_cancel, new NoOpClickListener());
                    AlertDialog dialog = builder.show();
                    // The width is set after show(), once the dialog has its window.
                    AppUtils.setDialogWidth(builder.getContext(), dialog);
                }, Functions.ON_ERROR_MISSING));
    }
}
