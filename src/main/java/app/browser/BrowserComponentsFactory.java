/*
 * Builds a new BrowserTabPresenter each time get is called, from twenty injected providers held as
 * raw Provider fields. The constructor only stores the providers. get asks every provider for one
 * value, casts each value to the type the presenter expects, and passes them all in the
 * constructor's order. Nothing is cached here, so whether two presenters share a collaborator
 * depends only on how each provider is scoped. A provider that yields the wrong type makes get
 * fail with a ClassCastException before any presenter exists.
 */
package app.browser;

import app.bookmarks.BookmarkModelHolder;
import javax.inject.Provider;
import dagger.internal.Factory;
import app.history2.HistoryDependencies;
import io.reactivex.Scheduler;
import app.inject.ScriptDao;
import app.downloads.DownloadsRepository;
import app.history.HistoryRepository;
import app.engine.SearchEngineProvider;
import app.media.ui.VideoDao;
import app.history.HistoryPageProvider;
import app.pages.BookmarkPageFactory;
import app.search.SearchBoxModel;
import app.ui.UiConfig;
import com.zenvolin.xnxbrowser.view.DownloadPageInitializer;
import app.tabs.TabController;
import com.zenvolin.xnxbrowser.view.HistoryPageInitializer;
import com.zenvolin.xnxbrowser.view.HomePageInitializer;

public final class BrowserComponentsFactory implements Factory {
   /**
    * The fields are declared in a different order from the constructor parameters. That is
    * harmless because get reads them by name, but reordering the constructor parameters changes
    * which provider fills which slot.
    */
   public final Provider tabController;
   public final Provider scriptDao;
   public final Provider linkActions;
   public final Provider downloads;
   public final Provider databaseScheduler;
   public final Provider searchBoxModel;
   public final Provider uiConfig;
   public final Provider searchEngineProvider;
   public final Provider history;
   public final Provider videoDao;
   public final Provider bookmarks;
   /**
    * This provider supplies a plain String, the home address. Every other provider here yields a
    * service, repository or scheduler object.
    */
   public final Provider homeUrl;
   public final Provider ioScheduler;
   public final Provider mainScheduler;
   public final Provider downloadPageInitializer;
   public final Provider historyPageProvider;
   public final Provider historyPageInitializer;
   public final Provider historyDependencies;
   public final Provider bookmarkPageFactory;
   public final Provider homePageInitializer;

   /**
    * The parameter order matches the order in which get passes the values to BrowserTabPresenter.
    * Because every parameter is a raw Provider, a caller that swaps two of them, such as two of
    * the schedulers, still compiles but wires in the wrong object.
    */
   public BrowserComponentsFactory(Provider tabController, Provider linkActions, Provider bookmarks, Provider downloads, Provider history, Provider ioScheduler, Provider mainScheduler, Provider databaseScheduler, Provider historyDependencies, Provider bookmarkPageFactory, Provider homePageInitializer, Provider historyPageInitializer, Provider downloadPageInitializer, Provider searchBoxModel, Provider searchEngineProvider, Provider homeUrl, Provider uiConfig, Provider historyPageProvider, Provider scriptDao, Provider videoDao) {
      this.tabController = tabController;
      this.linkActions = linkActions;
      this.bookmarks = bookmarks;
      this.downloads = downloads;
      this.history = history;
      this.ioScheduler = ioScheduler;
      this.mainScheduler = mainScheduler;
      this.databaseScheduler = databaseScheduler;
      this.historyDependencies = historyDependencies;
      this.bookmarkPageFactory = bookmarkPageFactory;
      this.homePageInitializer = homePageInitializer;
      this.historyPageInitializer = historyPageInitializer;
      this.downloadPageInitializer = downloadPageInitializer;
      this.searchBoxModel = searchBoxModel;
      this.searchEngineProvider = searchEngineProvider;
      this.homeUrl = homeUrl;
      this.uiConfig = uiConfig;
      this.historyPageProvider = historyPageProvider;
      this.scriptDao = scriptDao;
      this.videoDao = videoDao;
   }

   @Override
   public final Object get() {
      TabController tabController = (TabController)this.tabController.get();
      LinkActions linkActions = (LinkActions)this.linkActions.get();
      BookmarkModelHolder bookmarks = (BookmarkModelHolder)this.bookmarks.get();
      DownloadsRepository downloads = (DownloadsRepository)this.downloads.get();
      HistoryRepository history = (HistoryRepository)this.history.get();
      // The io, main and database schedulers become the presenter's first, second and third
      // scheduler arguments in that order.
      Scheduler ioScheduler = (Scheduler)this.ioScheduler.get();
      Scheduler mainScheduler = (Scheduler)this.mainScheduler.get();
      Scheduler databaseScheduler = (Scheduler)this.databaseScheduler.get();
      HistoryDependencies historyDependencies = (HistoryDependencies)this.historyDependencies.get();
      BookmarkPageFactory bookmarkPageFactory = (BookmarkPageFactory)this.bookmarkPageFactory.get();
      HomePageInitializer homePageInitializer = (HomePageInitializer)this.homePageInitializer.get();
      HistoryPageInitializer historyPageInitializer = (HistoryPageInitializer)this.historyPageInitializer.get();
      DownloadPageInitializer downloadPageInitializer = (DownloadPageInitializer)this.downloadPageInitializer.get();
      SearchBoxModel searchBoxModel = (SearchBoxModel)this.searchBoxModel.get();
      SearchEngineProvider searchEngineProvider = (SearchEngineProvider)this.searchEngineProvider.get();
      String homeUrl = (String)this.homeUrl.get();
      UiConfig uiConfig = (UiConfig)this.uiConfig.get();
      HistoryPageProvider historyPageProvider = (HistoryPageProvider)this.historyPageProvider.get();
      ScriptDao scriptDao = (ScriptDao)this.scriptDao.get();
      VideoDao videoDao = (VideoDao)this.videoDao.get();
      // The argument order must match BrowserTabPresenter's constructor exactly, because nothing
      // at compile time catches a swap between the three Scheduler values.
      return new BrowserTabPresenter(tabController, linkActions, bookmarks, downloads, history, ioScheduler, mainScheduler, databaseScheduler, historyDependencies, bookmarkPageFactory, homePageInitializer, historyPageInitializer, downloadPageInitializer, searchBoxModel, searchEngineProvider, homeUrl, uiConfig, historyPageProvider, scriptDao, videoDao);
   }
}
