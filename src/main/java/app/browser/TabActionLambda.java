/*
 * Runs tab-level actions for a BrowserTabPresenter bound as the receiver, with kind choosing the
 * work. For a long-press, the tab's current URL decides between two paths: acting on an entry of a
 * built-in bookmarks, downloads or history page, or showing a link menu. The database lookups run
 * on databaseScheduler, report on mainScheduler through presenter handlers, and join
 * loadDisposable. The bookmark kind creates the bookmark, rereads the bookmark state and reports
 * it the same way. The remaining kind inspects one element of a serialization descriptor and
 * returns false.
 */
package app.browser;

import android.net.Uri;

import app.bookmarks.BookmarkLookup;
import app.bookmarks.BookmarkModel;
import app.bookmarks.BookmarkModelHolder;
import app.browser.util.MediaUtils;
import app.common.AppUtils;
import app.common.BrowserView;
import app.downloads.DownloadLookup;
import app.downloads.DownloadModel;
import app.history.HistoryDatabase;
import app.inject.ValueCallback;
import app.menu.LongPress;
import app.tabs.ActionConsumer;
import app.tabs.BrowserTab;
import app.ui.actions.ActionHolder;
import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Kind 0 handles a LinkRequest for the tab with the given webViewId, and kind 1 bookmarks a URL
 * with a title. Any other kind takes a descriptor and an index. For kinds 0 and 1 the receiver
 * must be a BrowserTabPresenter.
 */
public final class TabActionLambda extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
   // Selects which presenter action this reference performs
   public final int kind;

   /**
    * receiver is bound once. Kinds 0 and 1 cast it to BrowserTabPresenter, and the remaining kind
    * never reads it.
    */
   public TabActionLambda(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
      super(arity, receiver, owner, name, signature, flags);
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.kind) {
         case 0: {
            // The first argument is a webViewId, not a list position, so it is compared with each
            // tab's webViewId below.
            int tabId = ((Number)first).intValue();
            LongPress request = (LongPress)second;
            Intrinsics.checkNotNullParameter(request, "p1");
            BrowserTabPresenter presenter = (BrowserTabPresenter)this.receiver;
            // This is a linear search for the first tab with a matching webViewId. found stays
            // null when no tab matches.
            Iterator iterator = ((Iterable)presenter.tabModel.tabs).iterator();

            Object found;
            while (true) {
               if (!iterator.hasNext()) {
                  found = null;
                  break;
               }

               Object item = iterator.next();
               if (((BrowserTab)item).webViewId == tabId) {
                  found = item;
                  break;
               }
            }

            BrowserTab tab = (BrowserTab)found;
            String tabUrl;
            // When no tab matches, tabUrl stays null, which sends the request to the link-menu
            // branch instead of the special-page branch.
            if (tab != null) {
               tabUrl = tab.getUrl();
            } else {
               tabUrl = null;
            }

            String url = request.url;
            // Special pages act on their own entries; other pages show a link menu for the request's mode
            if (tabUrl != null && MediaUtils.isSpecialUrl(tabUrl)) {
               // On a special page, a request without a URL does nothing.
               if (url != null) {
                  boolean onBookmarksPage = MediaUtils.isBookmarksPage(tabUrl);
                  io.reactivex.Scheduler mainScheduler = presenter.mainScheduler;
                  io.reactivex.Scheduler databaseScheduler = presenter.databaseScheduler;
                  io.reactivex.disposables.CompositeDisposable disposables = presenter.loadDisposable;
                  if (onBookmarksPage) {
                     if (MediaUtils.isBookmarksPage(url)) {
                        String lastPathSegment = Uri.parse(url).getLastPathSegment();
                        if (lastPathSegment == null) {
                           // A bookmark folder URL with no last path segment throws here instead
                           // of navigating.
                           throw new IllegalArgumentException("Last segment should always exist for bookmark file");
                        }

                        // The folder name is the last path segment without its fixed-length suffix
                        String folderName = lastPathSegment.substring(0, lastPathSegment.length() - 15);
                        // For example, a segment of 18 characters keeps its first 3. A segment
                        // shorter than 15 characters makes substring throw a
                        // StringIndexOutOfBoundsException.
                        Intrinsics.checkNotNullExpressionValue(folderName, "substring(...)");
                        BrowserView view = presenter.browserView;
                        // When no view is attached, the folder name is computed but no navigation
                        // happens.
                        if (view != null) {
                           view.navigateToFolder(com.bumptech.glide.c_2.d(folderName));
                        }
                     } else {
                        // On the bookmarks page, a URL that is not a folder goes through
                        // BookmarkLookup. The work is tied to databaseScheduler and mainScheduler
                        // and tracked with loadDisposable.
                        BookmarkModel bookmarkModel = (BookmarkModel)presenter.bookmarkRepository;
                        BookmarkLookup bookmarkLookup = new BookmarkLookup(bookmarkModel, url, 1);
                        // Only a success consumer is given, so a failed lookup goes to RxJava's
                        // global error handler.
                        io.reactivex.rxkotlin.DisposableKt.plusAssign(disposables,
                              io.reactivex.Single.fromCallable(bookmarkLookup).subscribeOn(databaseScheduler).observeOn(mainScheduler).subscribe(new BrowserEventHandler(presenter, 23)::invoke));
                     }
                  } else if (MediaUtils.isDownloadsPage(tabUrl)) {
                     DownloadModel downloadModel = (DownloadModel)presenter.downloadsRepository;
                     // On the downloads page, the request URL is looked up and handler 24 receives
                     // the result on mainScheduler.
                     DownloadLookup downloadLookup = new DownloadLookup(downloadModel, url, 1);
                     io.reactivex.rxkotlin.DisposableKt.plusAssign(disposables,
                           io.reactivex.Single.fromCallable(downloadLookup).subscribeOn(databaseScheduler).observeOn(mainScheduler).subscribe(new BrowserEventHandler(presenter, 24)::invoke));
                  } else if (MediaUtils.isHistoryPage(tabUrl)) {
                     // On the history page, the task runs through CallableSingle, and
                     // ValueCallback kind 8 receives the result together with the request URL. A
                     // special URL that is none of these three pages gets no action.
                     HistoryDatabase historyDatabase = (HistoryDatabase)presenter.historyRepository;
                     com.airbnb.lottie.b_2 historyTask = new com.airbnb.lottie.b_2(url, historyDatabase);
                     io.reactivex.rxkotlin.DisposableKt.plusAssign(disposables,
                           new app.rx.CallableSingle(historyTask, 1).subscribeOn(databaseScheduler).observeOn(mainScheduler).subscribe(new ValueCallback(presenter, 8, url)::invoke));
                  }
               }
            } else {
               // The menu is chosen by the ordinal of the request's mode. Ordinals 0 and 1 show a
               // four-item dialog and ordinal 2 does nothing. Any other ordinal throws
               // NoWhenBranchMatchedException, so a new mode constant needs its own branch here.
               switch (request.mode.ordinal()) {
                  case 0: {
                     BrowserView view = presenter.browserView;
                     // No dialog appears when the presenter has no view attached.
                     if (view != null) {
                        BrowserActivity activity = view.owner;
                        AppUtils.showListDialog(activity, url != null ? kotlin.text.StringsKt.replace(url, "http://", "", false) : null,
                              new ActionHolder(R.string.dialog_open_new_tab, new OpenLinkAction(activity, request, 0), 0),
                              new ActionHolder(R.string.dialog_open_background_tab, new OpenLinkAction(activity, request, 1), 0),
                              new ActionHolder(R.string.action_share, new OpenLinkAction(activity, request, 2), 0),
                              new ActionHolder(R.string.dialog_copy_link, new OpenLinkAction(activity, request, 3), 0));
                     }
                     break;
                  }
                  case 1: {
                     BrowserView view = presenter.browserView;
                     if (view != null) {
                        BrowserActivity activity = view.owner;
                        // This dialog has the same four entries as mode 0, but OpenLinkAction
                        // kinds 4 to 7 handle them instead of kinds 0 to 3.
                        AppUtils.showListDialog(activity, url != null ? kotlin.text.StringsKt.replace(url, "http://", "", false) : null,
                              new ActionHolder(R.string.dialog_open_new_tab, new OpenLinkAction(activity, request, 4), 0),
                              new ActionHolder(R.string.dialog_open_background_tab, new OpenLinkAction(activity, request, 5), 0),
                              new ActionHolder(R.string.action_share, new OpenLinkAction(activity, request, 6), 0),
                              new ActionHolder(R.string.dialog_copy_link, new OpenLinkAction(activity, request, 7), 0));
                     }
                     break;
                  }
                  case 2:
                     break;
                  default:
                     throw new kotlin.NoWhenBranchMatchedException();
               }
            }

            return Unit.INSTANCE;
         }
         case 1: {
            // The arguments arrive as URL then title, the reverse of DownloadActionLambda's
            // title-then-URL order.
            String url = (String)first;
            String title = (String)second;
            Intrinsics.checkNotNullParameter(url, "p0");
            Intrinsics.checkNotNullParameter(title, "p1");
            BrowserTabPresenter presenter = (BrowserTabPresenter)this.receiver;
            BookmarkModelHolder bookmarkRepository = presenter.bookmarkRepository;
            io.reactivex.Completable bookmarkAction = ((BookmarkModel)bookmarkRepository).createBookmarkObservable(url, title);
            io.reactivex.Single bookmarkCheck = BrowserTabPresenter.checkBookmark(bookmarkRepository, presenter.bookmarkState);
            // The bookmark is created before checkBookmark runs, so handler 17 sees the state as
            // read after the insert. Both steps run on databaseScheduler.
            io.reactivex.Single single = bookmarkAction.andThen(bookmarkCheck).subscribeOn(presenter.databaseScheduler).observeOn(presenter.mainScheduler);
            BrowserEventHandler handler = new BrowserEventHandler(presenter, 17);
            // Failures go to RxJava's global error handler through Functions.ON_ERROR_MISSING. The
            // subscription joins loadDisposable, so disposing that container drops a pending
            // result.
            io.reactivex.disposables.Disposable observer = single.subscribe(new ActionConsumer(handler, 14), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);
            io.reactivex.rxkotlin.DisposableKt.plusAssign(presenter.loadDisposable, observer);
            return Unit.INSTANCE;
         }
         default: {
            // The first argument must be a SerialDescriptor and the second an element index within
            // it.
            kotlinx.serialization.descriptors.SerialDescriptor descriptor = (kotlinx.serialization.descriptors.SerialDescriptor)first;
            int index = ((Number)second).intValue();
            Intrinsics.checkNotNullParameter(descriptor, "p0");
            // isNullable is consulted only for required elements and its answer is discarded, so
            // the method returns false for every descriptor and index.
            if (!descriptor.isElementOptional(index)) {
               descriptor.getElementDescriptor(index).isNullable();
            }

            return false;
         }
      }
   }
}
