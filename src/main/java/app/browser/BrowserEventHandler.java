/*
 * Dispatches callbacks from the browser presenter's reactive streams to one action, chosen by an
 * integer fixed at construction. Most cases take a list and render a copy of the presenter's
 * current view state that carries it, while others open, select or remove tabs, show dialogs, or
 * toggle a custom view. invoke casts its argument to the type its case expects, so each handler
 * must be paired with a stream that emits that type, or a ClassCastException follows. Side-effect
 * cases return Unit, while cases 4, 9, 11, 13 and 15 return a value for use as a mapping step.
 * Many cases do nothing while the presenter's browserView is null.
 */
package app.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser.view.TabInitializer;
import com.zenvolin.xnxbrowser.view.UrlInitializer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.browser.util.DefaultInstance;
import app.browser.util.MediaUtils;
import app.browser.util.PresentValue;
import app.common.AppUtils;
import app.common.BrowserView;
import app.inject.MappingFunction;
import app.inject.ValueCallback;
import app.market.ui.FormViews;
import app.tabs.BrowserTab;
import app.tabs.TabController;
import app.tabs.TabRemovalTask;
import app.tabs.TabRunnable;
import app.tabs.TabViewState;
import app.ui.actions.ActionHolder;
import app.ui.actions.DeleteAction;
import app.ui.actions.DialogClickListener;
import app.ui.actions.NoOpClickListener;
import app.bookmarks.model.BookmarkEntry;
import kotlin.collections.CollectionsKt;
import io.reactivex.Completable;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import io.reactivex.disposables.CompositeDisposable;
import app.downloads.DownloadItem;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import shape.CombineFunction;

public final class BrowserEventHandler implements Function1 {
  /**
   * Chooses which branch of invoke runs. Values 0 to 23 have their own case, and any other value
   * falls to the download dialog in default.
   */
  public final int selector;
  /**
   * Presenter whose view, view state, current tab and tab controller every case reads or updates.
   */
  public final BrowserTabPresenter owner;

  public BrowserEventHandler(BrowserTabPresenter presenter, int selector) {
    this.selector = selector;
    this.owner = presenter;
  }

  /**
   * Returns Unit for every action case, or the value built by the mapping cases.
   */
  @Override
  public final Object invoke(Object obj) {
    Unit unit = Unit.INSTANCE;
    switch (this.selector) {
      case 0:
        List list = (List) obj;
        BrowserView browserView = this.owner.browserView;
        if (browserView != null) {
          BrowserViewState currentState = this.owner.viewState;
          Intrinsics.checkNotNull(list);
          // Renders a copy of the current state that carries the new list. This case passes true
          // in the slot after the two false flags, where case 1 passes false.
          this.owner.render(browserView, BrowserViewState.copy(currentState, null, null, false, 0, null, false, false, list, false, false, true, null, 2943));
        }
        return unit;
      case 1:
        List bookmarks = (List) obj;
        BrowserView browserView2 = this.owner.browserView;
        if (browserView2 != null) {
          BrowserViewState currentState2 = this.owner.viewState;
          Intrinsics.checkNotNull(bookmarks);
          this.owner.render(browserView2, BrowserViewState.copy(currentState2, null, null, false, 0, null, false, false, bookmarks, false, false, false, null, 2943));
        }
        return unit;
      case 2:
        List folders = (List) obj;
        BrowserView hostView = this.owner.browserView;
        if (hostView != null) {
          BrowserTabPresenter presenter = this.owner;
          BrowserTab browserTab = presenter.currentTab;
          // Title and URL fall back to an empty string when there is no current tab or it reports
          // null, so the form fields never receive null.
          String title = browserTab != null ? browserTab.getTitle() : null;
          String title2 = title == null ? "" : title;

          BrowserTab browserTab2 = presenter.currentTab;
          String url2 = browserTab2 != null ? browserTab2.getUrl() : null;
          String url = url2 == null ? "" : url2;

          Intrinsics.checkNotNull(folders);

          BrowserActivity browserActivity = hostView.owner;
          // Called before the dialog is built, as in the default case.
          browserActivity.prepareForDialog();
          // Routes the OK button to the presenter's onBookmarkConfirmed, which takes three
          // strings, presumably the title, URL and folder from the form.
          DownloadActionLambda confirmAction = new DownloadActionLambda(3, browserActivity.getPresenter(), BrowserTabPresenter.class, "onBookmarkConfirmed", "onBookmarkConfirmed(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", 0, 0);
          MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(browserActivity, R.style.MaterialAlertDialog_RoundedBg);
          builder.setTitle(R.string.action_add_bookmark);
          View content = View.inflate(browserActivity, R.layout.dialog_edit_bookmark, null);
          FormViews bookmarkForm = FormViews.bind(content);
          ((EditText) bookmarkForm.titleView).setText(title2);
          ((EditText) bookmarkForm.urlView).setText(url);
          ArrayAdapter arrayAdapter = new ArrayAdapter(browserActivity, android.R.layout.simple_dropdown_item_1line, folders);
          AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) bookmarkForm.folderView;
          // The folder field starts empty, and the folder list is offered only as autocomplete
          // suggestions.
          autoCompleteTextView.setText("");
          autoCompleteTextView.setAdapter(arrayAdapter);
          builder.setView(content);
          // The listener receives the bound form, so it can read the values the user edited when
          // OK is pressed.
          builder.setPositiveButton(browserActivity.getString(R.string.action_ok), new DialogClickListener(confirmAction, 2, bookmarkForm));
          builder.setNegativeButton(R.string.action_cancel, new NoOpClickListener());
          AlertDialog dialog = builder.show();
          Context context2 = builder.getContext();
          Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
          // Adjusts the width of the dialog returned by show(), using the builder's themed
          // context.
          AppUtils.setDialogWidth(context2, dialog);
        }
        return unit;
      case 3:
        // The emitted URL is ignored, and the current tab, if any, reloads whatever it shows.
        String url3 = (String) obj;
        BrowserTab browserTab3 = this.owner.currentTab;
        if (browserTab3 != null) {
          browserTab3.reload();
        }
        return unit;
      case 4:
        Boolean it = (Boolean) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // Maps the emitted flag to the presenter's bookmark check for the current bookmark state,
        // so the stream continues with that result.
        return BrowserTabPresenter.checkBookmark(this.owner.bookmarkRepository, this.owner.bookmarkState);
      case 5:
        List bookmarks2 = (List) obj;
        BrowserView browserView3 = this.owner.browserView;
        if (browserView3 != null) {
          BrowserViewState currentState3 = this.owner.viewState;
          Intrinsics.checkNotNull(bookmarks2);
          // Same render as case 1, but with a different final argument to copy.
          this.owner.render(browserView3, BrowserViewState.copy(currentState3, null, null, false, 0, null, false, false, bookmarks2, false, false, false, null, 3967));
        }
        return unit;
      case 6:
        List items = (List) obj;
        BrowserView browserView4 = this.owner.browserView;
        if (browserView4 != null) {
          BrowserViewState currentState4 = this.owner.viewState;
          Intrinsics.checkNotNull(items);
          this.owner.render(browserView4, BrowserViewState.copy(currentState4, null, null, false, 0, null, false, false, items, false, false, true, null, 2943));
        }
        return unit;
      case 7:
        List tabs = (List) obj;
        TabController tabController = this.owner.tabModel;
        Intrinsics.checkNotNull(tabs);
        // Selects the first tab of the emitted list by its webViewId and passes the controller's
        // result to the presenter. An empty list makes CollectionsKt.first throw
        // NoSuchElementException.
        this.owner.selectTab(tabController.selectTab(((BrowserTab) CollectionsKt.first(tabs)).webViewId));
        return unit;
      case 8:
        List tabList = (List) obj;
        BrowserView browserView5 = this.owner.browserView;
        BrowserViewState currentState5 = this.owner.viewState;
        Intrinsics.checkNotNull(tabList);
        Iterable iterable = tabList;
        // collectionSizeOrDefault sizes the list to the tab count, falling back to 10 only for a
        // non-Collection iterable.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator iterator2 = iterable.iterator();
        while (iterator2.hasNext()) {
          BrowserTab browserTab4 = (BrowserTab) iterator2.next();
          // Each TabViewState captures the tab's id, favicon, title, URL and foreground flag as
          // they are at this moment. Later changes arrive through the subscriptions below.
          arrayList.add(new TabViewState(browserTab4.webViewId, browserTab4.webView.getFavicon(), browserTab4.getTitle(), browserTab4.getUrl(), browserTab4.isForeground));
        }
        this.owner.render(browserView5, BrowserViewState.copy(currentState5, null, null, false, 0, arrayList, false, false, null, false, false, false, null, 4079));
        CompositeDisposable disposable = this.owner.tabInfoDisposable;
        // Disposes every subscription from the previous emission, so tabs no longer in the list
        // stop pushing updates and subscriptions do not pile up across emissions.
        disposable.clear();
        Iterator iterator3 = iterable.iterator();
        while (iterator3.hasNext()) {
          BrowserTab tab = (BrowserTab) iterator3.next();
          Observable titleObservable = tab.webChromeClient.titleSubject.hide()
          .startWith(tab.getTitle());
          Observable faviconSource = tab.webChromeClient.iconSubject.hide();
          MappingFunction mappingFunction = new MappingFunction(9);
          com.google.android.material.button.FunctionMapper faviconMapper = new com.google.android.material.button.FunctionMapper(mappingFunction, 16);
          Observable faviconObservable = faviconSource.map(faviconMapper);
          Bitmap favicon = tab.webView.getFavicon();
          // A missing favicon becomes DefaultInstance instead of null. Both sources now start with
          // a value, so combineLatest emits once right after subscribing.
          Observable faviconUpdates = faviconObservable.startWith(favicon != null ? new PresentValue(favicon) : DefaultInstance.INSTANCE);
          CombineFunction combiner = new CombineFunction(20);
          Observable combined = Observable.combineLatest(titleObservable, faviconUpdates, combiner);
          // Identical consecutive title and favicon pairs are dropped. Each remaining pair is
          // handled on the main scheduler by a ValueCallback bound to this tab.
          disposable.add(combined.distinctUntilChanged().observeOn(this.owner.mainScheduler).subscribe(new ValueCallback(this.owner, 9, tab)::invoke));
        }
        return unit;
      case 9:
        String url4 = (String) obj;
        Intrinsics.checkNotNullParameter(url4, "it");
        // Maps a URL to the controller's Observable that creates a tab for it. The tab is built
        // only when that Observable is subscribed.
        return this.owner.tabModel.createTabObservable(new UrlInitializer(url4));
      case 10:
        BrowserViewState browserViewState = (BrowserViewState) obj;
        BrowserView browserView6 = this.owner.browserView;
        Intrinsics.checkNotNull(browserViewState);
        // Unlike the list cases, this renders the emitted state as given and does not check
        // browserView for null.
        this.owner.render(browserView6, browserViewState);
        return unit;
      case 11:
        BrowserTab it2 = (BrowserTab) obj;
        Intrinsics.checkNotNullParameter(it2, "it");
        TabController tabController2 = this.owner.tabModel;
        tabController2.getClass();
        TabRemovalTask removalTask = new TabRemovalTask(tabController2, it2.webViewId);
        // fromAction delays removing the tab by its webViewId until the Completable is subscribed.
        // doOnComplete runs the follow-up TabRunnable only after that removal finishes without
        // error.
        Completable removalWrapper = Completable.fromAction(removalTask);
        TabRunnable tabRunnable = new TabRunnable(tabController2, 1);
        return removalWrapper.doOnComplete(tabRunnable);
      case 12:
        List bookmarkList = (List) obj;
        BrowserView browserView7 = this.owner.browserView;
        if (browserView7 != null) {
          BrowserViewState currentState6 = this.owner.viewState;
          Intrinsics.checkNotNull(bookmarkList);
          this.owner.render(browserView7, BrowserViewState.copy(currentState6, null, null, false, 0, null, false, false, bookmarkList, false, false, false, null, 3967));
        }
        BrowserTab browserTab5 = this.owner.currentTab;
        // When the current tab shows the bookmarks page, routeCurrentPage is called again so the
        // page reflects the updated list.
        if (browserTab5 != null && MediaUtils.isBookmarksPage(browserTab5.getUrl())) {
          this.owner.routeCurrentPage();
        }
        return unit;
      case 13:
        Boolean it3 = (Boolean) obj;
        Intrinsics.checkNotNullParameter(it3, "it");
        return BrowserTabPresenter.checkBookmark(this.owner.bookmarkRepository, this.owner.bookmarkState);
      case 14:
        List bookmarks4 = (List) obj;
        BrowserView browserView8 = this.owner.browserView;
        if (browserView8 != null) {
          BrowserViewState currentState7 = this.owner.viewState;
          Intrinsics.checkNotNull(bookmarks4);
          this.owner.render(browserView8, BrowserViewState.copy(currentState7, null, null, false, 0, null, false, false, bookmarks4, false, false, false, null, 3967));
        }
        return unit;
      case 15:
        Boolean it4 = (Boolean) obj;
        Intrinsics.checkNotNullParameter(it4, "it");
        return BrowserTabPresenter.checkBookmark(this.owner.bookmarkRepository, this.owner.bookmarkState);
      case 16:
        List bookmarkList2 = (List) obj;
        BrowserView browserView9 = this.owner.browserView;
        if (browserView9 != null) {
          BrowserViewState currentState8 = this.owner.viewState;
          Intrinsics.checkNotNull(bookmarkList2);
          this.owner.render(browserView9, BrowserViewState.copy(currentState8, null, null, false, 0, null, false, false, bookmarkList2, false, false, false, null, 3967));
        }
        BrowserTab browserTab6 = this.owner.currentTab;
        if (browserTab6 != null && MediaUtils.isBookmarksPage(browserTab6.getUrl())) {
          this.owner.routeCurrentPage();
        }
        return unit;
      case 17:
        List bookmarks3 = (List) obj;
        BrowserView browserView10 = this.owner.browserView;
        if (browserView10 != null) {
          BrowserViewState currentState9 = this.owner.viewState;
          Intrinsics.checkNotNull(bookmarks3);
          this.owner.render(browserView10, BrowserViewState.copy(currentState9, null, null, false, 0, null, false, false, bookmarks3, false, false, false, null, 3967));
        }
        BrowserTab browserTab7 = this.owner.currentTab;
        if (browserTab7 != null && MediaUtils.isBookmarksPage(browserTab7.getUrl())) {
          this.owner.routeCurrentPage();
        }
        return unit;
      case 18:
        List bookmarkList3 = (List) obj;
        BrowserView browserView11 = this.owner.browserView;
        if (browserView11 != null) {
          BrowserViewState currentState10 = this.owner.viewState;
          Intrinsics.checkNotNull(bookmarkList3);
          this.owner.render(browserView11, BrowserViewState.copy(currentState10, null, null, false, 0, null, false, false, bookmarkList3, false, false, false, null, 3967));
        }
        BrowserTab browserTab8 = this.owner.currentTab;
        if (browserTab8 != null && MediaUtils.isBookmarksPage(browserTab8.getUrl())) {
          this.owner.routeCurrentPage();
        }
        return unit;
      case 19:
        TabInitializer tabInitializer = (TabInitializer) obj;
        Intrinsics.checkNotNull(tabInitializer);
        // Opens a tab from the emitted initializer, passing true as openTab's second argument.
        this.owner.openTab(tabInitializer, true);
        return unit;
      case 20:
        Boolean it5 = (Boolean) obj;
        BrowserTab browserTab9 = this.owner.currentTab;
        // The emitted flag is ignored. Only a current tab on the downloads page is re-routed, so
        // it shows the current downloads.
        if (browserTab9 != null && MediaUtils.isDownloadsPage(browserTab9.getUrl())) {
          this.owner.routeCurrentPage();
        }
        return unit;
      case 21:
        View view = (View) obj;
        BrowserView browserView12 = this.owner.browserView;
        if (browserView12 != null) {
          Intrinsics.checkNotNull(view);
          browserView12.owner.showCustomView(view);
        }
        // The flag is set even when no browserView exists, so it tracks the request rather than
        // what is on screen.
        this.owner.customViewShown = true;
        return unit;
      case 22:
        Unit it6 = (Unit) obj;
        BrowserView browserView13 = this.owner.browserView;
        if (browserView13 != null) {
          browserView13.hideCustomView();
        }
        // Cleared even without a browserView, which keeps it paired with case 21.
        this.owner.customViewShown = false;
        return unit;
      case 23:
        BookmarkEntry bookmarkEntry = (BookmarkEntry) obj;
        BrowserView browserView14 = this.owner.browserView;
        if (browserView14 != null) {
          Intrinsics.checkNotNull(bookmarkEntry);
          // Hands the bookmark entry to the view to display, but only while a view is attached.
          browserView14.showBookmarkEntry(bookmarkEntry);
        }
        return unit;
      default:
        // Both dialog entries share one callback; they differ in label and in DeleteAction's second
        // argument.
        DownloadItem download = (DownloadItem) obj;
        BrowserView browserView15 = this.owner.browserView;
        if (browserView15 != null) {
          Intrinsics.checkNotNull(download);
          // The array holds the two list entries shown in the dialog.
          ActionHolder[] actionHolderArr = new ActionHolder[2];

          BrowserActivity activity2 = browserView15.owner;
          activity2.prepareForDialog();
          ValueCallback valueCallback = new ValueCallback(activity2, 6, download);
          actionHolderArr[0] = new ActionHolder(R.string.dialog_delete_all_downloads, new DeleteAction(valueCallback, 0), 0);
          actionHolderArr[1] = new ActionHolder(R.string.delete, new DeleteAction(valueCallback, 1), 0);
          // Shows the two entries as a list dialog titled with the downloads string.
          AppUtils.showListDialog(activity2, R.string.action_downloads, actionHolderArr);
        }
        return unit;
    }
  }
}
