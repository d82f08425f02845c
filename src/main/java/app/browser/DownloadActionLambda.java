/*
 * Performs bookmark writes for a BrowserTabPresenter that is bound as the receiver, and reports
 * each outcome back to that presenter. Both kinds build BookmarkEntry values and run the write on
 * the presenter's databaseScheduler. They deliver the result on mainScheduler through a
 * BrowserEventHandler, and add the subscription to the presenter's loadDisposable, so disposing
 * that container drops any pending result.
 */
package app.browser;

import app.bookmarks.BookmarkModel;
import app.bookmarks.BookmarkModelHolder;
import app.bookmarks.BookmarkUpdate;
import app.bookmarks.BookmarkWriter;
import app.bookmarks.model.BookmarkEntry;
import app.bookmarks.model.BookmarkFolder;
import app.tabs.ActionConsumer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Kind 0 inserts a new bookmark into a folder. Any other kind replaces the entry for a URL with
 * one carrying the given title and folder. The receiver must be a BrowserTabPresenter.
 */
public final class DownloadActionLambda extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
   // Selects which presenter action this reference performs
   public final int kind;

   /**
    * receiver is the bound presenter. invoke casts it to BrowserTabPresenter, so binding any other
    * object fails with a ClassCastException at call time.
    */
   public DownloadActionLambda(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
      super(arity, receiver, owner, name, signature, flags);
      this.kind = kind;
   }

   /**
    * The arguments arrive as title, URL and folder, in that order. Each must be non-null, or the
    * Kotlin null check throws before any database work starts.
    */
   public final Object invoke(Object first, Object second, Object third) {
      switch (this.kind) {
         case 0: {
            String title = (String)first;
            String url = (String)second;
            String folder = (String)third;
            Intrinsics.checkNotNullParameter(title, "p0");
            Intrinsics.checkNotNullParameter(url, "p1");
            Intrinsics.checkNotNullParameter(folder, "p2");
            BrowserTabPresenter presenter = (BrowserTabPresenter)this.receiver;
            BookmarkEntry entry = new BookmarkEntry(url, title, 0, com.bumptech.glide.c_2.d(folder));
            BookmarkModel bookmarkModel = (BookmarkModel)presenter.bookmarkRepository;
            BookmarkWriter inserter = new BookmarkWriter(bookmarkModel, entry, 0);
            io.reactivex.Single insertion = io.reactivex.Single.fromCallable(inserter);
            BrowserEventHandler mapHandler = new BrowserEventHandler(presenter, 13);
            com.google.android.material.button.FunctionMapper mapper = new com.google.android.material.button.FunctionMapper(mapHandler, 14);
            // The insert runs on databaseScheduler and its result is flat-mapped through handler
            // 13. The mapped value is then observed on mainScheduler, so handler 14 runs on the
            // main scheduler.
            io.reactivex.Single single = insertion.flatMap(mapper).subscribeOn(presenter.databaseScheduler).observeOn(presenter.mainScheduler);
            BrowserEventHandler resultHandler = new BrowserEventHandler(presenter, 14);
            // Passing Functions.ON_ERROR_MISSING sends any failure to RxJava's global error
            // handler instead of to the presenter.
            io.reactivex.disposables.Disposable observer = single.subscribe(new ActionConsumer(resultHandler, 11), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);
            io.reactivex.rxkotlin.DisposableKt.plusAssign(presenter.loadDisposable, observer);
            return Unit.INSTANCE;
         }
         default: {
            String title = (String)first;
            String url = (String)second;
            String folder = (String)third;
            Intrinsics.checkNotNullParameter(title, "p0");
            Intrinsics.checkNotNullParameter(url, "p1");
            Intrinsics.checkNotNullParameter(folder, "p2");
            BrowserTabPresenter presenter = (BrowserTabPresenter)this.receiver;
            // The old entry is built from the URL only, with an empty title and the default
            // folder. The new entry carries the caller's title and folder.
            BookmarkEntry oldEntry = new BookmarkEntry(url, "", 0, BookmarkFolder.DEFAULT_FOLDER);
            BookmarkEntry newEntry = new BookmarkEntry(url, title, 0, com.bumptech.glide.c_2.d(folder));
            BookmarkModelHolder bookmarkRepository = presenter.bookmarkRepository;
            BookmarkModel bookmarkModel = (BookmarkModel)bookmarkRepository;
            BookmarkUpdate update = new BookmarkUpdate(bookmarkModel, newEntry, oldEntry, 1);
            io.reactivex.Completable updateAction = io.reactivex.Completable.fromAction(update);
            io.reactivex.Single bookmarkCheck = BrowserTabPresenter.checkBookmark(bookmarkRepository, presenter.bookmarkState);
            // checkBookmark runs only after the update completes, so handler 18 sees the bookmark
            // state as read after the write. Both steps run on databaseScheduler.
            io.reactivex.Single single = updateAction.andThen(bookmarkCheck).subscribeOn(presenter.databaseScheduler).observeOn(presenter.mainScheduler);
            BrowserEventHandler handler = new BrowserEventHandler(presenter, 18);
            io.reactivex.disposables.Disposable observer = single.subscribe(new ActionConsumer(handler, 15), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);
            io.reactivex.rxkotlin.DisposableKt.plusAssign(presenter.loadDisposable, observer);
            return Unit.INSTANCE;
         }
      }
   }
}
