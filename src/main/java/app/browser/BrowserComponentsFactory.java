package app.browser;

import app.bookmarks.BookmarkModelHolder;
import app.common.TabsHolder;
import app.common.TypedHolder;
import app.common.TypedHolder2;
import app.history2.HistoryDependencies;
import app.dispatch.Analytics;
import app.dns.DnsCallback;
import app.downloads.DownloadRequest;
import app.history.HistoryRepository;
import app.inject.AdManager;
import app.media.ui.MediaDetector;
import app.history.HistoryPageProvider;
import app.privacy.PrivacySettings;
import app.proxy.store.ProxyStore;
import app.records.HistoryRecord;
import app.session.SessionStore;
import app.tabs.TabController;
import com.google.android.gms.internal.ads.ci_2;
import com.zenvolin.xnxbrowser.view.MenuView;
import com.zenvolin.xnxbrowser.view.SearchView;
import com.zenvolin.xnxbrowser.view.ToolbarView;

/**
 * Every get call builds a new BrowserTabPresenter, pulling each dependency from its provider at
 * that moment.
 */
public final class BrowserComponentsFactory implements ue.b_2 {
   public final ci_2 adConfig;
   public final DnsCallback adManager;
   public final TabsHolder tabsHolder;
   public final ue.c_2 bookmarkRepository;
   public final ue.c_2 computeScheduler;
   public final ue.c_2 cookieManager;
   public final TypedHolder2 dataStore;
   public final ue.c_2 downloadManager;
   public final ue.c_2 downloadRepository;
   public final Analytics analytics;
   public final ue.c_2 historyRepository;
   public final TypedHolder homeUrl;
   public final ue.c_2 ioScheduler;
   public final ue.c_2 mainScheduler;
   public final ue.c_2 menuView;
   public final ue.c_2 preferences;
   public final ue.c_2 searchView;
   public final TypedHolder settings;
   public final ue.c_2 tabManager;
   public final ue.c_2 toolbarView;

   /**
    * Field names do not match what they provide. historyRepository yields bookmarks,
    * bookmarkRepository yields downloads and downloadRepository yields history. settings yields
    * HistoryDependencies, tabManager yields HistoryRecord, cookieManager yields SessionStore,
    * downloadManager yields PrivacySettings, preferences yields HistoryPageProvider and analytics
    * yields MediaDetector.
    */
   public BrowserComponentsFactory(ci_2 adConfig, TabsHolder tabsHolder, ue.c_2 historyRepository, ue.c_2 bookmarkRepository, ue.c_2 downloadRepository, ue.c_2 ioScheduler, ue.c_2 mainScheduler, ue.c_2 computeScheduler, TypedHolder settings, ue.c_2 tabManager, ue.c_2 toolbarView, ue.c_2 searchView, ue.c_2 menuView, ue.c_2 cookieManager, ue.c_2 downloadManager, TypedHolder homeUrl, TypedHolder2 dataStore, ue.c_2 preferences, DnsCallback adManager, Analytics analytics) {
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
      ye.m_2 firstScheduler = (ye.m_2)this.ioScheduler.get();
      ye.m_2 secondScheduler = (ye.m_2)this.mainScheduler.get();
      ye.m_2 thirdScheduler = (ye.m_2)this.computeScheduler.get();
      HistoryDependencies dependencies = (HistoryDependencies)this.settings.get();
      HistoryRecord record = (HistoryRecord)this.tabManager.get();
      ToolbarView toolbar = (ToolbarView)this.toolbarView.get();
      SearchView search = (SearchView)this.searchView.get();
      MenuView menu = (MenuView)this.menuView.get();
      SessionStore sessionStore = (SessionStore)this.cookieManager.get();
      PrivacySettings privacySettings = (PrivacySettings)this.downloadManager.get();
      String home = (String)this.homeUrl.get();
      ProxyStore proxyStore = (ProxyStore)this.dataStore.get();
      HistoryPageProvider historyPageProvider = (HistoryPageProvider)this.preferences.get();
      AdManager ads = (AdManager)this.adManager.get();
      MediaDetector mediaDetector = (MediaDetector)this.analytics.get();
      // Argument order must match the presenter constructor exactly; swapping two values of the
      // same type would not be caught.
      return new BrowserTabPresenter(tabController, linkActions, bookmarks, downloads, history, firstScheduler, secondScheduler, thirdScheduler, dependencies, record, toolbar, search, menu, sessionStore, privacySettings, home, proxyStore, historyPageProvider, ads, mediaDetector);
   }
}
