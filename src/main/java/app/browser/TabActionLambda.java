package app.browser;

import android.net.Uri;

import app.bookmarks.BookmarkInsert;
import app.bookmarks.BookmarkModel;
import app.bookmarks.BookmarkModelHolder;
import app.browser.util.MediaUtils;
import app.common.AppUtils;
import app.common.BrowserView;
import app.downloads.DownloadInsert;
import app.downloads.DownloadModel;
import app.history.HistoryDatabase;
import app.inject.ValueCallback;
import app.link.LinkRequest;
import app.tabs.ActionConsumer;
import app.tabs.BrowserTab;
import app.ui.actions.ActionHolder;
import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import java.util.Iterator;
import nh.Intrinsics;
import yg.Unit;

/**
 * Kind 0 handles a LinkRequest for the tab with the given webViewId, and kind 1 bookmarks a URL
 * with a title. Any other kind takes a descriptor and an index. For kinds 0 and 1 the receiver b
 * must be a BrowserTabPresenter.
 */
public final class TabActionLambda extends nh.g_2 implements mh.p_2 {
   // Selects which presenter action this reference performs
   public final int kind;

   public TabActionLambda(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
      super(arity, receiver, owner, name, signature, flags);
      this.kind = kind;
   }

   @Override
   public final Object g(Object first, Object second) {
      switch (this.kind) {
         case 0: {
            int tabId = ((Number)first).intValue();
            LinkRequest request = (LinkRequest)second;
            Intrinsics.checkNotNullParameter(request, "p1");
            BrowserTabPresenter presenter = (BrowserTabPresenter)this.b;
            // Linear search for the first tab with a matching webViewId. No match leaves tabUrl
            // null, which always takes the link-menu branch.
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
            if (tab != null) {
               tabUrl = tab.getUrl();
            } else {
               tabUrl = null;
            }

            String url = request.url;
            // Special pages act on their own entries; other pages show a link menu for the request's mode
            if (tabUrl != null && MediaUtils.isSpecialUrl(tabUrl)) {
               // A null request URL on a special page does nothing.
               if (url != null) {
                  boolean onBookmarksPage = MediaUtils.isBookmarksPage(tabUrl);
                  ye.m_2 mainScheduler = presenter.mainScheduler;
                  ye.m_2 databaseScheduler = presenter.databaseScheduler;
                  af.a_2 disposables = presenter.loadDisposable;
                  if (onBookmarksPage) {
                     if (MediaUtils.isBookmarksPage(url)) {
                        String lastPathSegment = Uri.parse(url).getLastPathSegment();
                        // A bookmark folder URL must have a path segment; without one this throws.
                        if (lastPathSegment == null) {
                           throw new IllegalArgumentException("Last segment should always exist for bookmark file");
                        }

                        // The folder name is the last path segment without its fixed-length suffix
                        String folderName = lastPathSegment.substring(0, lastPathSegment.length() - 15);
                        Intrinsics.checkNotNullExpressionValue(folderName, "substring(...)");
                        BrowserView view = presenter.browserView;
                        if (view != null) {
                           view.navigateToFolder(com.bumptech.glide.c_2.d(folderName));
                        }
                     } else {
                        // On the bookmarks page, a URL that is not a folder goes through
                        // BookmarkInsert. The work is tied to databaseScheduler and mainScheduler
                        // and tracked with loadDisposable.
                        BookmarkModel bookmarkModel = (BookmarkModel)presenter.bookmarkRepository;
                        BookmarkInsert bookmarkInsert = new BookmarkInsert(bookmarkModel, url, 1);
                        com.bumptech.glide.f_2.r(disposables,
                              f4.d_2.M(new kf.j_2(bookmarkInsert).d(databaseScheduler).a(mainScheduler), null, new BrowserEventHandler(presenter, 23), 3));
                     }
                  } else if (MediaUtils.isDownloadsPage(tabUrl)) {
                     DownloadModel downloadModel = (DownloadModel)presenter.downloadsRepository;
                     DownloadInsert downloadInsert = new DownloadInsert(downloadModel, url, 1);
                     com.bumptech.glide.f_2.r(disposables,
                           f4.d_2.M(new kf.j_2(downloadInsert).d(databaseScheduler).a(mainScheduler), null, new BrowserEventHandler(presenter, 24), 3));
                  } else if (MediaUtils.isHistoryPage(tabUrl)) {
                     HistoryDatabase historyDatabase = (HistoryDatabase)presenter.historyRepository;
                     com.airbnb.lottie.b_2 historyTask = new com.airbnb.lottie.b_2(url, historyDatabase);
                     com.bumptech.glide.f_2.r(disposables,
                           f4.d_2.L(new nf.d_2(historyTask, 1).g(databaseScheduler).c(mainScheduler), new ValueCallback(presenter, 8, url)));
                  }
               }
            } else {
               // Modes 0 and 1 show the same four entries, backed by link actions 0-3 and 4-7.
               // Mode 2 shows nothing and any other ordinal throws.
               switch (request.mode.ordinal()) {
                  case 0: {
                     // No dialog appears when browserView is null.
                     BrowserView view = presenter.browserView;
                     if (view != null) {
                        BrowserActivity activity = (BrowserActivity)view.activity;
                        AppUtils.showListDialog(activity, url != null ? vh.o_2.K(url, "http://", "") : null,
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
                        BrowserActivity activity = (BrowserActivity)view.activity;
                        AppUtils.showListDialog(activity, url != null ? vh.o_2.K(url, "http://", "") : null,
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
                     throw new aa.f_2(21, (byte)0);
               }
            }

            return Unit.INSTANCE;
         }
         case 1: {
            String url = (String)first;
            String title = (String)second;
            Intrinsics.checkNotNullParameter(url, "p0");
            Intrinsics.checkNotNullParameter(title, "p1");
            BrowserTabPresenter presenter = (BrowserTabPresenter)this.b;
            BookmarkModelHolder bookmarkRepository = presenter.bookmarkRepository;
            // The creation observable is built before the bookmark check, and both go into one
            // chain run with the presenter's schedulers.
            if_.c_2 bookmarkAction = ((BookmarkModel)bookmarkRepository).createBookmarkObservable(url, title);
            nf.e_2 bookmarkCheck = BrowserTabPresenter.checkBookmark(bookmarkRepository, presenter.bookmarkState);
            ye.n_2 single = new if_.g_2(bookmarkCheck, 3, bookmarkAction).g(presenter.databaseScheduler).c(presenter.mainScheduler);
            BrowserEventHandler handler = new BrowserEventHandler(presenter, 17);
            hf.e_2 observer = single.d(new ActionConsumer(handler, 14), ff.f_2.e);
            com.bumptech.glide.f_2.r(presenter.loadDisposable, observer);
            return Unit.INSTANCE;
         }
         // Always returns false, whatever the descriptor reports for the index.
         default: {
            hi.d_2 descriptor = (hi.d_2)first;
            int index = ((Number)second).intValue();
            Intrinsics.checkNotNullParameter(descriptor, "p0");
            if (!descriptor.k(index)) {
               descriptor.j(index).b();
            }

            return false;
         }
      }
   }
}
