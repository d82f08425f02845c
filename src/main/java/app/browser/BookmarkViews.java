/*
 * Wires the bookmark controls of BrowserActivity's layout and keeps them in step with the
 * presenter. The constructor finds the views, attaches listeners and the adapter, then starts a
 * database read whose result goes to a BrowserEventHandler; render later copies the view state's
 * bookmark fields onto the views. Row taps return through onItemClick, which reads the presenter's
 * current list.
 */
package app.browser;

import android.util.LruCache;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.d3_2;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.BrowserActivity;

import java.util.List;

import app.bookmarks.model.BookmarkEntry;
import app.bookmarks.model.BookmarkFolder;
import app.common.BrowserView;
import app.tabs.ItemListAdapter;
import app.util.AppUtilsKt;
import di.ApplicationComponent;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.Unit;

/**
 * The bookmark parts of the browser screen: the star button of the toolbar (ToolbarClickListener
 * mode 0; selected while the page is a bookmark) and the bookmark drawer (drawerEnd), which lists
 * the presenter's bookmark state (the bookmarks of the current folder, and at the root the folders
 * too) with letter icons. A tap on a bookmark opens it in the current tab, a tap on a folder shows
 * that folder; the row's menu control shows the bookmark's options, and the back button of the
 * drawer returns to the root folder (ToolbarClickListener mode 4).
 */
public final class BookmarkViews {
    public final BrowserActivity activity;
    public final ImageButton starButton;
    public final ImageButton backButton;
    public final ItemListAdapter adapter;

    public BookmarkViews(BrowserActivity activity) {
        this.activity = activity;
        // All views come from the binding root, so the binding must be inflated before this
        // constructor runs.
        View root = activity.binding.getRoot();
        this.starButton = root.findViewById(R.id.starButton);
        this.starButton.setOnClickListener(new ToolbarClickListener(activity, 0));
        this.backButton = root.findViewById(R.id.bookmarkBack);
        this.backButton.setOnClickListener(new ToolbarClickListener(activity, 4));

        ApplicationComponent component = AppUtilsKt.getApplicationComponent(activity);
        // The image loader gets letter icons, the IO and main schedulers, a string-keyed LruCache
        // holding at most 100 entries, the folder and web-page drawables and its own
        // CompositeDisposable.
        d3_2 imageLoader = new d3_2(component.letterIcons.get(), component.ioScheduler.get(), component.mainScheduler.get(),
                new LruCache<String, Object>(100), activity.getDrawable(R.drawable.ic_dir), activity.getDrawable(R.drawable.ic_webpage),
                new CompositeDisposable());
        // Both adapter callbacks land in onItemClick, one as a plain tap and one with the menu
        // flag; the position arrives untyped and is unboxed from Integer.
        this.adapter = new ItemListAdapter(position -> onItemClick((Integer) position, false), position -> onItemClick((Integer) position, true), imageLoader);
        RecyclerView list = root.findViewById(R.id.bookmarkList);
        list.setAdapter(this.adapter);

        // The list of the presenter's folder is read once the screen is there.
        BrowserTabPresenter presenter = activity.getPresenter();
        // An empty title marks the root, as in BookmarkState.
        boolean atRoot = presenter.bookmarkState.getTitle().isEmpty();
        // The read runs on databaseScheduler and reports on mainScheduler; adding it to
        // loadDisposable lets the presenter cancel it, and with ON_ERROR_MISSING an error goes to
        // RxJavaPlugins.onError.
        DisposableKt.plusAssign(presenter.loadDisposable, BrowserTabPresenter.checkBookmark(presenter.bookmarkRepository, presenter.bookmarkState)
                .subscribeOn(presenter.databaseScheduler)
                .observeOn(presenter.mainScheduler)
                .subscribe(new BrowserEventHandler(presenter, atRoot ? 6 : 1)::invoke, Functions.ON_ERROR_MISSING));
    }

    /** Draws the bookmark fields of a state: the star, the drawer's list and its back button. */
    public void render(BrowserViewState state) {
        this.starButton.setSelected(state.isBookmarked);
        this.starButton.setEnabled(state.isBookmarkEnabled);
        this.backButton.setVisibility(state.isRootFolder ? View.GONE : View.VISIBLE);
        this.adapter.submitList(state.bookmarks);
    }

    private Unit onItemClick(int position, boolean menu) {
        BrowserTabPresenter presenter = this.activity.getPresenter();
        List bookmarks = presenter.viewState.bookmarks;
        BrowserView view = presenter.browserView;
        // The position indexes the presenter's list, not the adapter's, so it relies on render
        // having submitted that same list.
        Object item = bookmarks.get(position);
        // Folders are checked first, so even a menu tap on a folder opens it; every other row is
        // cast to BookmarkEntry.
        if (item instanceof BookmarkFolder) {
            view.navigateToFolder((BookmarkFolder) item);
        } else if (menu) {
            view.showBookmarkEntry((BookmarkEntry) item);
        } else {
            view.closeDrawer();
            this.activity.loadUrl(((BookmarkEntry) item).url);
        }
        return Unit.INSTANCE;
    }
}
