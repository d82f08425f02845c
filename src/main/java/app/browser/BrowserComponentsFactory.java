package app.browser;

import app.bookmarks.BookmarkModelHolder;
import javax.inject.Provider;
import dagger.internal.Factory;
import app.history2.HistoryDependencies;
import io.reactivex.Scheduler;
import app.inject.DatabaseHolder;
import app.downloads.DownloadRequest;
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

/**
 * Every get call builds a new BrowserTabPresenter, pulling each dependency from its provider at
 * that moment.
 */
public final class BrowserComponentsFactory implements Factory {
   public final Provider adConfig;
   public final Provider adManager;
   public final Provider tabsHolder;
   public final Provider bookmarkRepository;
   public final Provider computeScheduler;
   public final Provider cookieManager;
   public final Provider dataStore;
   public final Provider downloadManager;
   public final Provider downloadRepository;
   public final Provider analytics;
   public final Provider historyRepository;
   public final Provider homeUrl;
   public final Provider ioScheduler;
   public final Provider mainScheduler;
   public final Provider menuView;
   public final Provider preferences;
   public final Provider searchView;
   public final Provider settings;
   public final Provider tabManager;
   public final Provider toolbarView;

   /**
    * Field names do not match what they provide. historyRepository yields bookmarks,
    * bookmarkRepository yields downloads and downloadRepository yields history. settings yields
    * HistoryDependencies, tabManager yields HistoryRecord, cookieManager yields SessionStore,
    * downloadManager yields PrivacySettings, preferences yields HistoryPageProvider and analytics
    * yields MediaDetector.
    */
   public BrowserComponentsFactory(Provider adConfig, Provider tabsHolder, Provider historyRepository, Provider bookmarkRepository, Provider downloadRepository, Provider ioScheduler, Provider mainScheduler, Provider computeScheduler, Provider settings, Provider tabManager, Provider toolbarView, Provider searchView, Provider menuView, Provider cookieManager, Provider downloadManager, Provider homeUrl, Provider dataStore, Provider preferences, Provider adManager, Provider analytics) {
      this.adConfig = adConfig;
      this.tabsHolder = tabsHolder;
      this.historyRepository = historyRepository;
      this.bookmarkRepository = bookmarkRepository;
      this.downloadRepository = downloadRepository;
      this.ioScheduler = ioScheduler;
      this.mainScheduler = mainScheduler;
      this.computeScheduler = computeScheduler;
      this.settings = settings;
      this.tabManager = tabManager;
      this.toolbarView = toolbarView;
      this.searchView = searchView;
      this.menuView = menuView;
      this.cookieManager = cookieManager;
      this.downloadManager = downloadManager;
      this.homeUrl = homeUrl;
      this.dataStore = dataStore;
      this.preferences = preferences;
      this.adManager = adManager;
      this.analytics = analytics;
   }

   @Override
   public final Object get() {
      // Each cast throws ClassCastException if a provider returns another type.
      TabController tabController = (TabController)this.adConfig.get();
      LinkActions linkActions = (LinkActions)this.tabsHolder.get();
      BookmarkModelHolder bookmarks = (BookmarkModelHolder)this.historyRepository.get();
      DownloadRequest downloads = (DownloadRequest)this.bookmarkRepository.get();
      HistoryRepository history = (HistoryRepository)this.downloadRepository.get();
      // The io, main and compute schedulers become the presenter's first, second and third
      // scheduler arguments in that order.
      Scheduler firstScheduler = (Scheduler)this.ioScheduler.get();
      Scheduler secondScheduler = (Scheduler)this.mainScheduler.get();
      Scheduler thirdScheduler = (Scheduler)this.computeScheduler.get();
      HistoryDependencies dependencies = (HistoryDependencies)this.settings.get();
      BookmarkPageFactory record = (BookmarkPageFactory)this.tabManager.get();
      HomePageInitializer toolbar = (HomePageInitializer)this.toolbarView.get();
      HistoryPageInitializer search = (HistoryPageInitializer)this.searchView.get();
      DownloadPageInitializer menu = (DownloadPageInitializer)this.menuView.get();
      SearchBoxModel sessionStore = (SearchBoxModel)this.cookieManager.get();
      SearchEngineProvider privacySettings = (SearchEngineProvider)this.downloadManager.get();
      String home = (String)this.homeUrl.get();
      UiConfig proxyStore = (UiConfig)this.dataStore.get();
      HistoryPageProvider historyPageProvider = (HistoryPageProvider)this.preferences.get();
      DatabaseHolder ads = (DatabaseHolder)this.adManager.get();
      VideoDao mediaDetector = (VideoDao)this.analytics.get();
      // Argument order must match the presenter constructor exactly; swapping two values of the
      // same type would not be caught.
      return new BrowserTabPresenter(tabController, linkActions, bookmarks, downloads, history, firstScheduler, secondScheduler, thirdScheduler, dependencies, record, toolbar, search, menu, sessionStore, privacySettings, home, proxyStore, historyPageProvider, ads, mediaDetector);
   }
}
