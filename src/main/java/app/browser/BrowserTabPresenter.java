/*
 * A ViewModel that sits between the tab controller and the browser screen. It opens, selects,
 * closes and reloads tabs, turns search box input into a page load, acts on long-press menu
 * choices and decides what Back does. It keeps the current tab and the last BrowserViewState, and
 * render stores each new state before showing it, so later copies build on the newest one.
 * Selecting a different tab swaps the per-tab CompositeDisposable and combines eight streams from
 * that tab's WebView clients into one state stream. Results of tab creation, tab closing and
 * bookmark queries are observed on mainScheduler before they touch the view, and browserView is
 * checked for null before each use.
 */
package app.browser;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.internal.ads.ph0;
import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser._browser2.script.ScriptEntity;
import com.zenvolin.xnxbrowser.browser.activity.ThemableBrowserActivity;
import com.zenvolin.xnxbrowser.view.DeferredInitializer;
import com.zenvolin.xnxbrowser.view.DownloadPageInitializer;
import com.zenvolin.xnxbrowser.view.HistoryPageInitializer;
import com.zenvolin.xnxbrowser.view.HomePageInitializer;
import com.zenvolin.xnxbrowser.view.TabInitializer;
import com.zenvolin.xnxbrowser.view.UrlInitializer;

import io.reactivex.functions.Function8;
import app.bookmarks.FolderBookmarksQuery;
import app.bookmarks.BookmarkLoader;
import app.bookmarks.BookmarkModel;
import app.bookmarks.BookmarkModelHolder;
import app.bookmarkstate.BookmarkState;
import app.bookmarkstate.NoBookmarkState;
import app.browser.util.MediaUtils;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import app.common.BrowserView;
import app.common.TabStateCombiner;
import androidx.core.app.ActivityCompat;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import app.databinding.ActivityBrowserBinding;
import app.downloads.DownloadsRepository;
import app.engine.SearchEngineProvider;
import kotlin.NotImplementedError;
import kotlin.NoWhenBranchMatchedException;
import io.reactivex.internal.functions.Functions;
import app.history.HistoryPageProvider;
import app.history2.HistoryDependencies;
import app.inject.ScriptDao;
import app.logging.Logger;
import app.media.ui.DownloadDependencies;
import app.media.ui.DownloadHelper;
import app.media.ui.VideoDao;
import app.menu.LongPress;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import app.pages.BookmarkPageFactory;
import app.permissions.DownloadPermissionsManager;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import app.reference.BoundMethodReference;
import app.reference.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import app.rx.CallableSingle;
import app.rx.SingleMapped;
import app.search.SearchBoxModel;
import app.ssl.SslState;
import app.history.HistoryRepository;
import io.reactivex.rxkotlin.DisposableKt;
import app.tabs.ActionConsumer;
import app.tabs.BrowserTab;
import app.tabs.TabController;
import app.tabs.TabRemovalTask;
import app.tabs.TabRunnable;
import app.tabs.TabViewState;
import app.tabs.TabWebChromeClient;
import app.tabs.TabWebViewClient;
import app.tabs.UrlUtils;
import kotlin.text.StringsKt;
import app.ui.UiConfig;
import io.reactivex.disposables.CompositeDisposable;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class BrowserTabPresenter extends ViewModel {
    /**
     * URL that search recorded, first the tab's URL before loading and then the tab's URL after
     * loadUrl. It is null until search runs and "" when there was no tab or no URL; onBackPressed
     * compares it with the tab's URL and gives "" its own branch.
     */
    public String lastUrl;
    public BrowserView browserView;
    /**
     * When true, reload only re-renders the current state with an empty display URL and never
     * touches the WebView.
     */
    public boolean homeShown;
    /**
     * Tab whose WebView is in the foreground. selectTab pauses the previous tab's WebView before
     * replacing this, and most actions here do nothing when it is null.
     */
    public BrowserTab currentTab;
    /**
     * While true, Back does nothing but dismiss the full screen view the page asked for.
     */
    public boolean customViewShown;
    /**
     * Last state given to render. Later states are copies of it, and closeTab and handleTabAction
     * index into its tabs list, so positions are positions in the last rendered list.
     */
    public BrowserViewState viewState;
    public ScriptEntity scriptEntity;
    /**
     * NoBookmarkState means no bookmark state is active; any other value makes Back call
     * updateBookmarkState instead of navigating.
     */
    public BookmarkState bookmarkState;
    /**
     * Holds subscriptions that live as long as the presenter, such as the tab list stream, tab
     * creation, tab closing and bookmark queries.
     */
    public final CompositeDisposable loadDisposable;
    public final TabController tabModel;
    public final LinkActions navigator;
    public final Scheduler diskScheduler;
    public final Scheduler mainScheduler;
    public final Scheduler databaseScheduler;
    public final HistoryRepository historyRepository;
    public final DownloadsRepository downloadsRepository;
    public final HistoryDependencies historyRecord;
    public final BookmarkPageFactory bookmarkPageFactory;
    public final HomePageInitializer homePageInitializer;
    public final HistoryPageInitializer historyPageInitializer;
    public final DownloadPageInitializer downloadPageInitializer;
    public final SearchBoxModel searchBoxModel;
    public final SearchEngineProvider searchEngineProvider;
    public final String homeUrl;
    public final UiConfig uiConfig;
    public final HistoryPageProvider historyPageFactory;
    public final ScriptDao scriptDao;
    public final BookmarkModelHolder bookmarkRepository;
    public final CompositeDisposable tabInfoDisposable;
    /**
     * Holds only the current tab's subscriptions; selectTab disposes it and puts a fresh one in
     * place whenever a different, non-null tab is selected.
     */
    public CompositeDisposable tabDisposable;

    /**
     * Every dependency except homeUrl is checked for null, so a missing one fails here with its
     * parameter name rather than later. videoDao is only checked; homeUrl may be null.
     */
    public BrowserTabPresenter(TabController model, LinkActions navigator, BookmarkModelHolder bookmarkRepository, DownloadsRepository downloadsRepository, HistoryRepository historyRepository, Scheduler diskScheduler, Scheduler mainScheduler, Scheduler databaseScheduler, HistoryDependencies historyRecorder, BookmarkPageFactory bookmarkPageFactory, HomePageInitializer homePageInitializer, HistoryPageInitializer historyPageInitializer, DownloadPageInitializer downloadPageInitializer, SearchBoxModel searchBoxModel, SearchEngineProvider searchEngineProvider, String homeUrl, UiConfig uiConfig, HistoryPageProvider historyPageFactory, ScriptDao scriptDao, VideoDao videoDao) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        Intrinsics.checkNotNullParameter(bookmarkRepository, "bookmarkRepository");
        Intrinsics.checkNotNullParameter(downloadsRepository, "downloadsRepository");
        Intrinsics.checkNotNullParameter(historyRepository, "historyRepository");
        Intrinsics.checkNotNullParameter(diskScheduler, "diskScheduler");
        Intrinsics.checkNotNullParameter(mainScheduler, "mainScheduler");
        Intrinsics.checkNotNullParameter(databaseScheduler, "databaseScheduler");
        Intrinsics.checkNotNullParameter(historyRecorder, "historyRecord");
        Intrinsics.checkNotNullParameter(bookmarkPageFactory, "bookmarkPageFactory");
        Intrinsics.checkNotNullParameter(homePageInitializer, "homePageInitializer");
        Intrinsics.checkNotNullParameter(historyPageInitializer, "historyPageInitializer");
        Intrinsics.checkNotNullParameter(downloadPageInitializer, "downloadPageInitializer");
        Intrinsics.checkNotNullParameter(searchBoxModel, "searchBoxModel");
        Intrinsics.checkNotNullParameter(searchEngineProvider, "searchEngineProvider");
        Intrinsics.checkNotNullParameter(uiConfig, "uiConfiguration");
        Intrinsics.checkNotNullParameter(historyPageFactory, "historyPageFactory");
        Intrinsics.checkNotNullParameter(scriptDao, "scriptDao");
        Intrinsics.checkNotNullParameter(videoDao, "videoDao");
        this.tabModel = model;
        this.navigator = navigator;
        this.bookmarkRepository = bookmarkRepository;
        this.downloadsRepository = downloadsRepository;
        this.historyRepository = historyRepository;
        this.diskScheduler = diskScheduler;
        this.mainScheduler = mainScheduler;
        this.databaseScheduler = databaseScheduler;
        this.historyRecord = historyRecorder;
        this.bookmarkPageFactory = bookmarkPageFactory;
        this.homePageInitializer = homePageInitializer;
        this.historyPageInitializer = historyPageInitializer;
        this.downloadPageInitializer = downloadPageInitializer;
        this.searchBoxModel = searchBoxModel;
        this.searchEngineProvider = searchEngineProvider;
        this.homeUrl = homeUrl;
        this.uiConfig = uiConfig;
        this.historyPageFactory = historyPageFactory;
        this.scriptDao = scriptDao;
        // Starting state with an empty display URL, an empty SSL state, progress 0 and empty
        // lists, so render, closeTab and handleTabAction can read viewState before the first real
        // state arrives.
        this.viewState = new BrowserViewState("", SslState.EMPTY, true, 0, EmptyList.INSTANCE, false, false, EmptyList.INSTANCE, false, true, true, "");
        this.bookmarkState = NoBookmarkState.INSTANCE;
        this.loadDisposable = new CompositeDisposable();
        this.tabInfoDisposable = new CompositeDisposable();
        this.tabDisposable = new CompositeDisposable();
        // Every change to the tab list is rendered as the list of tab states.
        DisposableKt.plusAssign(this.loadDisposable, model.stateHolder.observeOn(mainScheduler).subscribe(new BrowserEventHandler(this, 8)::invoke));
    }

    /**
     * Builds a Single that first runs a folder query keyed by the state's title and then a second
     * query on the same model. It joins both results into one list and maps that list to the final
     * value. Nothing runs until the Single is subscribed, so callers choose the scheduler.
     */
    public static SingleMapped checkBookmark(BookmarkModelHolder bookmarkRepository, BookmarkState bookmarkState) {
        String key = bookmarkState.getTitle();
        BookmarkModel bookmarkModel = (BookmarkModel)bookmarkRepository;
        return new SingleMapped(new CallableSingle(new FolderBookmarksQuery(key, bookmarkModel), 1).concatWith(new CallableSingle(new com.airbnb.lottie.b_2(bookmarkState, 3, bookmarkModel), 0)).toList(), new com.google.android.material.internal.h_2(19), 1);
    }

    /**
     * The new tab's Single is observed on mainScheduler. On success it starts recording visits and
     * then hands the tab to PageStateCallback, which is given shouldSwitch. Exceptions thrown
     * while the chain is built are logged and swallowed; errors emitted later go to
     * Functions.ON_ERROR_MISSING, which RxJava reports to its global error handler.
     */
    public final void openTab(TabInitializer initializer, boolean shouldSwitch) {
        try {
            CompositeDisposable disposable = this.loadDisposable;
            Single single = this.tabModel.createTabObservable(initializer).observeOn(this.mainScheduler);
            // The visit-recording subscription joins loadDisposable, so it is disposed together
            // with the presenter rather than with the tab.
            single = single.doOnSuccess(tab -> DisposableKt.plusAssign(this.loadDisposable, this.historyRecord.recordVisits((BrowserTab) tab)));
            PageStateCallback pageStateCallback = new PageStateCallback(shouldSwitch, this);
            DisposableKt.plusAssign(disposable, single.subscribe(new ActionConsumer(pageStateCallback, 5), Functions.ON_ERROR_MISSING));
        } catch (Exception exception) {
            Logger.log(ph0.o("Exception ", exception));
            ph0.t("exception create tab: ", exception.getMessage(), "LOG");
        }
    }

    /**
     * When the URL parses and UrlUtils finds a host, a coroutine on the IO dispatcher is started
     * with that host in this view model's coroutine scope. The delayed main-thread runnable at the
     * end is posted on every call, even when no host is found.
     */
    public final void launchUrl(String url) {
        Uri uri = Uri.parse(url);
        if (uri != null) {
            String host = UrlUtils.extractHost(uri);
            if (host != null) {
                // Coroutine scope of this view model, created on first use and closed with it
                CloseableCoroutineScope coroutineScope;
                // The lock makes sure only one scope is created and stored under the key, even
                // when two threads call this at the same time. The key is the one AndroidX uses
                // for viewModelScope, so the scope is shared with it and closed when the ViewModel
                // is cleared.
                synchronized (this) {
                    coroutineScope = (CloseableCoroutineScope) getCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY");
                    if (coroutineScope == null) {
                        CoroutineContext context = EmptyCoroutineContext.INSTANCE;
                        try {
                            kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                            // Main.immediate is used when a main dispatcher is available. If it is
                            // missing, the exceptions are ignored and the scope falls back to
                            // EmptyCoroutineContext.
                            context = Dispatchers.getMain().getImmediate();
                        } catch (NotImplementedError | IllegalStateException ignored) {
                        }
                        // A SupervisorJob keeps one failing child coroutine from cancelling the
                        // others started in this scope.
                        coroutineScope = new CloseableCoroutineScope(context.plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)));
                        addCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", coroutineScope);
                    }
                }
                BuildersKt.launch(coroutineScope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ComponentLogger(this, host, null));
            }
        }
        // Runs 100 ms later on the main looper, after the current call stack and any pending
        // layout have finished.
        new Handler(Looper.getMainLooper()).postDelayed(new androidx.fragment.app.t_2(this, 21), 100L);
    }

    /**
     * Back is handled in a fixed order of precedence. Left drawer, right drawer, bookmark state,
     * the URL recorded by search, WebView history, the tab's own history. Last comes leaving the
     * app. Each step that acts returns, so later steps are skipped. A full screen view shown by the
     * page comes before all of them.
     */
    public final void onBackPressed() {
        // The view is hidden first, and then the WebView's callback is told. Clearing the stored
        // callback afterwards means a second Back cannot call onCustomViewHidden on it twice.
        if (this.customViewShown) {
            BrowserView browserView = this.browserView;
            if (browserView != null) {
                browserView.hideCustomView();
            }
            BrowserTab browserTab = this.currentTab;
            if (browserTab != null) {
                TabWebChromeClient tabWebChromeClient = browserTab.webChromeClient;
                WebChromeClient.CustomViewCallback customViewCallback = tabWebChromeClient.customViewCallback;
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }
                tabWebChromeClient.customViewCallback = null;
            }
            return;
        }
        BrowserView browserView = this.browserView;
        if (browserView != null) {
            // A binding that has not been set throws UninitializedPropertyAccessException here, as
            // Kotlin does for an uninitialized lateinit property, instead of skipping the drawer
            // checks.
            ActivityBrowserBinding binding = browserView.owner.binding;
            if (binding != null) {
                if (binding.drawerLayout.isDrawerOpen(binding.leftDrawer)) {
                    BrowserView browserView2 = this.browserView;
                    if (browserView2 != null) {
                        ActivityBrowserBinding binding2 = browserView2.owner.binding;
                        if (binding2 != null) {
                            binding2.drawerLayout.closeDrawer(binding2.leftDrawer, true);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        BrowserView browserView3 = this.browserView;
        if (browserView3 != null) {
            ActivityBrowserBinding binding3 = browserView3.owner.binding;
            if (binding3 != null) {
                // The right drawer is closed through the view's closeDrawer, not directly on the
                // DrawerLayout as the left drawer is.
                if (binding3.drawerLayout.isDrawerOpen(binding3.rightDrawer)) {
                    BrowserView browserView4 = this.browserView;
                    if (browserView4 != null) {
                        browserView4.closeDrawer();
                        return;
                    }
                    return;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // While a bookmark state is active, Back only resets it to none and reloads the list.
        if (!Intrinsics.areEqual(this.bookmarkState, NoBookmarkState.INSTANCE)) {
            this.updateBookmarkState();
            return;
        }
        BrowserTab tab = this.currentTab;
        // This also matches when there is no tab and lastUrl is still null, since both sides are
        // null; nothing is then called and Back ends here. With a tab, it resets the tab to the
        // home page, clears its WebView history and posts a UI runnable 200 ms later.
        if (Intrinsics.areEqual(tab != null ? tab.getUrl() : null, this.lastUrl)) {
            BrowserTab tab2 = this.currentTab;
            ph0.t("1 ", tab2 != null ? tab2.getUrl() : null, "BACK");
            BrowserTab tab3 = this.currentTab;
            if (tab3 != null) {
                tab3.initTab(this.homePageInitializer);
            }
            BrowserTab tab4 = this.currentTab;
            if (tab4 != null) {
                tab4.webView.clearHistory();
            }
            BrowserView browserView5 = this.browserView;
            if (browserView5 != null) {
                browserView5.onHomePageLoaded();
            }
            BrowserView browserView6 = this.browserView;
            if (browserView6 != null) {
                BrowserActivity browserActivity = browserView6.owner;
                new Handler(Looper.getMainLooper()).postDelayed(new BrowserUiRunnable(browserActivity, 3), 200);
                return;
            }
            return;
        }
        // lastUrl is "" when search ran with no tab or no tab URL. Back then shows the home screen
        // and clears history without loading the home page into the tab.
        if (Intrinsics.areEqual(this.lastUrl, "")) {
            BrowserTab tab5 = this.currentTab;
            ph0.t("2 ", tab5 != null ? tab5.getUrl() : null, "BACK");
            BrowserView browserView7 = this.browserView;
            if (browserView7 != null) {
                browserView7.showHomeScreen();
            }
            BrowserTab tab6 = this.currentTab;
            if (tab6 != null) {
                tab6.webView.clearHistory();
                return;
            }
            return;
        }
        tab = this.currentTab;
        // This branch uses the WebView's own history. The 200 ms delayed runnable gives goBack
        // time to start before the activity updates its UI.
        if (tab != null && tab.webView.canGoBack()) {
            BrowserTab tab7 = this.currentTab;
            ph0.t("3 ", tab7 != null ? tab7.getUrl() : null, "BACK");
            BrowserTab tab8 = this.currentTab;
            if (tab8 != null) {
                tab8.webView.goBack();
            }
            BrowserView browserView8 = this.browserView;
            if (browserView8 != null) {
                BrowserActivity browserActivity2 = browserView8.owner;
                new Handler(Looper.getMainLooper()).postDelayed(new BrowserUiRunnable(browserActivity2, 3), 200);
                return;
            }
            return;
        }
        tab = this.currentTab;
        // This branch needs both the tab's own back history and a URL on the bundled home page
        // file. A tab that can go back but shows any other URL falls through the next check, whose
        // condition is false, and reaches moveTaskToBack at the end.
        if (tab != null && tab.canGoBack()) {
            BrowserTab tab9 = this.currentTab;
            if (StringsKt.contains(String.valueOf(tab9 != null ? tab9.getUrl() : null), "/files/homepage.html", false)) {
                BrowserTab tab10 = this.currentTab;
                ph0.t("4 ", tab10 != null ? tab10.getUrl() : null, "BACK");
                BrowserTab tab11 = this.currentTab;
                if (tab11 != null) {
                    tab11.initTab(this.homePageInitializer);
                }
                BrowserTab tab12 = this.currentTab;
                if (tab12 != null) {
                    tab12.webView.clearHistory();
                }
                BrowserView browserView9 = this.browserView;
                if (browserView9 != null) {
                    browserView9.onHomePageLoaded();
                    return;
                }
                return;
            }
        }
        tab = this.currentTab;
        // With no back history, a tab already on the home page file just shows the home screen.
        // Any other page is replaced by the home page. Either way the WebView history is cleared
        // afterwards.
        if (tab != null && !tab.canGoBack()) {
            BrowserTab loggedTab = this.currentTab;
            ph0.t("5 ", loggedTab != null ? loggedTab.getUrl() : null, "BACK");
            BrowserTab tab13 = this.currentTab;
            if (StringsKt.contains(String.valueOf(tab13 != null ? tab13.getUrl() : null), "/files/homepage.html", false)) {
                BrowserTab tab14 = this.currentTab;
                ph0.t("5 B", tab14 != null ? tab14.getUrl() : null, "BACK");
                BrowserView browserView10 = this.browserView;
                if (browserView10 != null) {
                    browserView10.showHomeScreen();
                }
            } else {
                BrowserTab tab15 = this.currentTab;
                ph0.t("5 A", tab15 != null ? tab15.getUrl() : null, "BACK");
                BrowserTab tab16 = this.currentTab;
                if (tab16 != null) {
                    tab16.initTab(this.homePageInitializer);
                }
                BrowserTab tab17 = this.currentTab;
                if (tab17 != null) {
                    tab17.webView.clearHistory();
                }
                BrowserView browserView11 = this.browserView;
                if (browserView11 != null) {
                    browserView11.onHomePageLoaded();
                }
            }
            BrowserTab tab18 = this.currentTab;
            if (tab18 != null) {
                tab18.webView.clearHistory();
                return;
            }
            return;
        }
        tab = this.currentTab;
        // The activity finishes only when there is no tab and lastUrl is neither null nor "",
        // since those cases returned earlier. With a tab, the task moves to the background and the
        // activity stays alive.
        if (tab == null) {
            BrowserTab tab19 = this.currentTab;
            ph0.t("6 ", tab19 != null ? tab19.getUrl() : null, "BACK");
            this.navigator.activity.finish();
            return;
        }
        ph0.t("7 ", tab.getUrl(), "BACK");
        this.navigator.activity.moveTaskToBack(true);
    }

    /**
     * Does nothing when no bookmark state is active. Otherwise it resets the state and then reruns
     * the bookmark query for NoBookmarkState on databaseScheduler, with the result handled on
     * mainScheduler.
     */
    public final void updateBookmarkState() {
        BookmarkState bookmarkState = this.bookmarkState;
        NoBookmarkState noBookmarkState = NoBookmarkState.INSTANCE;
        if (!Intrinsics.areEqual(bookmarkState, noBookmarkState)) {
            this.bookmarkState = noBookmarkState;
            DisposableKt.plusAssign(this.loadDisposable, BrowserTabPresenter.checkBookmark(this.bookmarkRepository, noBookmarkState).subscribeOn(this.databaseScheduler).observeOn(this.mainScheduler).subscribe(new ActionConsumer(new BrowserEventHandler(this, 0), 4), Functions.ON_ERROR_MISSING));
        }
    }

    public final void handleTabAction(int tabId, TabCloseMode tabAction) {
        // The cases follow the order of TabCloseMode's constants: close one tab, close all other
        // tabs, close every tab. Any other ordinal throws NoWhenBranchMatchedException.
        switch (tabAction.ordinal()) {
            case 0: {
                // The linear search leaves index at -1 when no rendered tab has tabId, and
                // closeTab ignores -1. For example, ids [3, 5, 8] with tabId 8 give index 2.
                List tabs = this.viewState.tabs;
                int index = 0;
                Iterator iterator = tabs.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (((TabViewState)iterator.next()).id == tabId) break;
                    ++index;
                }
                this.closeTab(index);
                Log.e("LOG", "HERE");
                break;
            }
            case 1: {
                TabController tabController = this.tabModel;
                // Every tab except the one with tabId is handed, one by one, to the handler below;
                // the kept tab is then shown, as the one on screen may have been closed.
                Iterable tabs = (Iterable)tabController.tabs;
                // Example: controller tabs with ids [3, 5, 8] and tabId 5 leave [3, 8] for
                // closing; once all closures complete, the tab with id 5 is selected.
                ArrayList remainingTabs = new ArrayList();
                Iterator iterator2 = tabs.iterator();
                while (iterator2.hasNext()) {
                    Object object = iterator2.next();
                    if (((BrowserTab)object).tabId == tabId) continue;
                    remainingTabs.add(object);
                }
                Observable flowable = Observable.fromIterable(remainingTabs);
                BrowserEventHandler consumer = new BrowserEventHandler(this, 11);
                com.google.android.material.button.FunctionMapper closeMapper = new com.google.android.material.button.FunctionMapper(consumer, 13);
                // flatMapCompletable completes only after every per-tab Completable has completed,
                // so selectTab runs after the last closure and not between them.
                flowable.flatMapCompletable(closeMapper).subscribeOn(this.mainScheduler).subscribe(() -> this.selectTab(this.tabModel.getTabById(tabId)));
                break;
            }
            case 2: {
                TabController tabController2 = this.tabModel;
                // Two controller tasks run in sequence on mainScheduler, and the navigator's
                // closeBrowser runs after both complete.
                Completable.fromAction(new TabRunnable(tabController2, 0)).doOnComplete(new TabRunnable(tabController2, 2)).subscribeOn(this.mainScheduler).subscribe(new FunctionReference(0, this.navigator, LinkActions.class, "closeBrowser", "closeBrowser()V", 0, 3)::invoke);
                break;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    public final void onLinkLongPress(LongPress longPress, LinkAction longPressType) {
        Intrinsics.checkNotNullParameter(longPress, "longPress");
        // The cases follow the order of LinkAction's constants. A null link URL makes the first
        // four cases do nothing, while the download case substitutes "".
        switch (longPressType.ordinal()) {
            case 0: {
                String url = longPress.url;
                if (url != null) {
                    // The first case opens the link in a new tab and switches to it; the next case
                    // opens it without switching.
                    this.openTab(new UrlInitializer(url), true);
                    break;
                }
                break;
            }
            case 1: {
                String url = longPress.url;
                if (url != null) {
                    this.openTab(new UrlInitializer(url), false);
                    break;
                }
                break;
            }
            case 2: {
                String url = longPress.url;
                if (url != null) {
                    this.navigator.share(url, null);
                    break;
                }
                break;
            }
            case 3: {
                String url = longPress.url;
                if (url != null) {
                    this.navigator.launch(url);
                    break;
                }
                break;
            }
            case 4: {
                LinkActions linkActions = this.navigator;
                String link = longPress.url;
                if (link == null) {
                    link = "";
                }
                linkActions.getClass();
                DownloadDependencies downloadPermissionsHelper = linkActions.downloadPermissionsHelper;
                Activity context = linkActions.activity;
                downloadPermissionsHelper.getClass();
                Intrinsics.checkNotNullParameter(context, "activity");
                // The permission manager is created lazily, the first time any download is asked
                // for, and reused afterwards.
                if (DownloadPermissionsManager.instance == null) {
                    DownloadPermissionsManager.instance = new DownloadPermissionsManager(10);
                }
                DownloadPermissionsManager downloadPermissionManager = DownloadPermissionsManager.instance;
                String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                // The helper gets the link, the activity and the download dependencies, so it can
                // continue the download once the permission results are known.
                DownloadHelper downloadPermissionHelper = new DownloadHelper(link, context, downloadPermissionsHelper);
                // Storage permissions are requested only when they are declared and not yet granted
                synchronized (downloadPermissionManager) {
                    // The helper is registered with its pending permissions and held by
                    // WeakReference, so the manager's list does not keep it alive.
                    synchronized (downloadPermissionManager) {
                        synchronized (downloadPermissionHelper) {
                            Collections.addAll(downloadPermissionHelper.pending, permissions);
                        }
                        ArrayList mHelpers = (ArrayList)downloadPermissionManager.helpers;
                        mHelpers.add(new WeakReference<DownloadHelper>(downloadPermissionHelper));
                    }
                    ArrayList permissionsToRequest = new ArrayList(2);
                    // Each of the two permissions is sorted one way. Permissions not in
                    // seenPermissions are reported to the helper with code 3, granted ones
                    // (checkSelfPermission returns 0, PERMISSION_GRANTED) with code 1, and denied
                    // ones are queued unless they were already requested.
                    for (int index = 0; index < 2; ++index) {
                        String permission = permissions[index];
                        HashSet mSeenPermissions = downloadPermissionManager.seenPermissions;
                        if (!mSeenPermissions.contains(permission)) {
                            downloadPermissionHelper.onDownloadFinished(3, permission);
                            continue;
                        }
                        // Example: READ granted and WRITE not in seenPermissions gives (1, READ)
                        // and (3, WRITE), leaves nothing to request, and takes the branch that
                        // unregisters the helper.
                        if (ActivityCompat.checkSelfPermission(context, permission) != 0) {
                            HashSet mRequestedPermissions = downloadPermissionManager.requestedPermissions;
                            if (!mRequestedPermissions.contains(permission)) {
                                permissionsToRequest.add(permission);
                            }
                            continue;
                        }
                        downloadPermissionHelper.onDownloadFinished(1, permission);
                    }
                    if (permissionsToRequest.isEmpty()) {
                        synchronized (downloadPermissionManager) {
                            ArrayList mHelpers2 = (ArrayList)downloadPermissionManager.helpers;
                            Iterator iterator3 = mHelpers2.iterator();
                            while (iterator3.hasNext()) {
                                WeakReference downloadPermissionHelperRef = (WeakReference)iterator3.next();
                                // An entry is removed when it refers to this helper or when its
                                // referent has already been collected; other live helpers stay
                                // registered.
                                if (downloadPermissionHelperRef.get() != downloadPermissionHelper && downloadPermissionHelperRef.get() != null) continue;
                                iterator3.remove();
                            }
                        }
                    } else {
                        String[] requested = (String[])permissionsToRequest.toArray(new String[permissionsToRequest.size()]);
                        // Permissions are marked as requested before the system dialog opens, so a
                        // second download started while the dialog is open does not ask for them
                        // again. Request code 1 identifies this request in the activity's result
                        // callback.
                        downloadPermissionManager.requestedPermissions.addAll(permissionsToRequest);
                        ActivityCompat.requestPermissions(context, requested, 1);
                    }
                    try {
                        return;
                    }
                    catch (Throwable throwable) {
                        throw new IllegalMonitorStateException();
                    }
                }
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    public final void onLongPressMenu(LongPress longPress, LongPressAction longPressMenuType) {
        Intrinsics.checkNotNullParameter(longPress, "longPress");
        // Same first four actions as onLinkLongPress, in the order of LongPressAction's constants,
        // but with no download case. A null URL does nothing and an unknown ordinal throws.
        switch (longPressMenuType.ordinal()) {
            case 0: {
                String url = longPress.url;
                if (url != null) {
                    this.openTab(new UrlInitializer(url), true);
                    break;
                }
                break;
            }
            case 1: {
                String url = longPress.url;
                if (url != null) {
                    this.openTab(new UrlInitializer(url), false);
                    break;
                }
                break;
            }
            case 2: {
                String url = longPress.url;
                if (url != null) {
                    this.navigator.share(url, null);
                    break;
                }
                break;
            }
            case 3: {
                String url = longPress.url;
                if (url != null) {
                    this.navigator.launch(url);
                    break;
                }
                break;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * On the home screen it re-renders a copy of the current state built with an empty display
     * URL. Otherwise it uses the WebView's progress, which runs from 0 to 100.
     */
    public final void reload() {
        if (this.homeShown) {
            BrowserView browserView = this.browserView;
            if (browserView != null) {
                browserView.renderState(BrowserViewState.copy(this.viewState, "", null, false, 0, null, false, false, null, false, false, false, null, 4094));
            }
        } else {
            BrowserTab browserTab = this.currentTab;
            // Only a fully loaded page is reloaded. While it is loading, the same action stops it,
            // for example at progress 63.
            if (browserTab != null && browserTab.webView.getProgress() == 100) {
                this.routeCurrentPage();
            } else {
                BrowserTab browserTab2 = this.currentTab;
                if (browserTab2 != null) {
                    browserTab2.webView.stopLoading();
                }
            }
        }
    }

    /**
     * An empty query only switches the screen to the web page; lastUrl is still recorded first, so
     * onBackPressed can compare against it.
     */
    public final void search(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        BrowserTab browserTab = this.currentTab;
        String newUrl = "";
        this.lastUrl = browserTab != null ? browserTab.getUrl() : null;
        if (this.lastUrl == null) {
            this.lastUrl = newUrl;
        }
        BrowserView browserView = this.browserView;
        if (browserView != null) {
            browserView.showWebPage();
        }
        if (query.length() != 0) {
            BrowserTab browserTab2 = this.currentTab;
            if (browserTab2 != null) {
                browserTab2.webView.stopLoading();
            }
            // The search engine's query URL gets "%s" appended as the template for the query. The
            // query is trimmed, so "  cats  " becomes "cats", and MediaUtils decides whether it is
            // loaded as a URL or as a search.
            String queryUrl = this.searchEngineProvider.provideSearchEngine().getQueryUrl() + "%s";
            query = StringsKt.trim((CharSequence) query).toString();
            String url = MediaUtils.resolveUrlOrSearch(query, queryUrl);
            this.lastUrl = url;
            BrowserView browserView2 = this.browserView;
            if (browserView2 != null) {
                BrowserViewState state = this.viewState;
                BrowserTab browserTab3 = this.currentTab;
                String title = browserTab3 != null ? browserTab3.getTitle() : null;
                BrowserTab browserTab4 = this.currentTab;
                // The display content is marked as loading when progress is below 100, and
                // progress counts as 0 when there is no tab.
                int renderedProgress = browserTab4 != null ? browserTab4.webView.getProgress() : 0;
                render(browserView2, BrowserViewState.copy(state, this.searchBoxModel.getDisplayContent(url, title, renderedProgress < 100), null, false, 0, null, false, false, null, false, false, false, null, 4094));
            }
            BrowserTab browserTab5 = this.currentTab;
            if (browserTab5 != null) {
                browserTab5.loadUrl(url);
            }
            BrowserTab browserTab6 = this.currentTab;
            String currentUrl = browserTab6 != null ? browserTab6.getUrl() : null;
            // lastUrl ends as the tab's URL as read right after loadUrl, or "" when there is none,
            // overwriting the resolved URL stored above.
            this.lastUrl = currentUrl != null ? currentUrl : newUrl;
            BrowserTab browserTab7 = this.currentTab;
            if (browserTab7 != null) {
                String url2 = browserTab7.webView.getUrl();
                if (url2 != null) {
                    this.launchUrl(url2);
                }
            }
            BrowserView browserView3 = this.browserView;
            if (browserView3 != null) {
                ThemableBrowserActivity.hideKeyboard(browserView3.owner);
            }
        }
    }

    /**
     * position indexes viewState.tabs and -1 means not found, so nothing happens. The neighbour is
     * the tab before position, or the one after it when position is 0. Examples: 3 tabs at
     * position 2 give neighbour 1, 3 tabs at position 0 give neighbour 1, and 1 tab at position 0
     * gives none.
     */
    public final void closeTab(int position) {
        int neighbourIndex = -1;
        if (position != -1) {
            List tabs = this.viewState.tabs;
            if (position > 0) {
                neighbourIndex = position - 1;
            } else {
                int size = tabs.size();
                int nextIndex = position + 1;
                if (size > nextIndex) {
                    neighbourIndex = nextIndex;
                }
            }
            TabViewState nullableTabEntry = (TabViewState)(neighbourIndex >= 0 ? tabs.get(neighbourIndex) : null);
            BrowserTab browserTab = this.currentTab;
            boolean isCurrentTab = false;
            // Whether the closed tab is the current one is decided by id, before removal changes
            // the controller's tabs.
            if (browserTab != null && ((TabViewState)this.viewState.tabs.get(position)).id == browserTab.tabId) {
                isCurrentTab = true;
            }
            // The only tab in the list is never removed; in that case the drawer is closed
            // instead.
            if (position != 0 || this.viewState.tabs.size() != 1) {
                int tabId = ((TabViewState)this.viewState.tabs.get(position)).id;
                TabController tabController = this.tabModel;
                TabRemovalTask removalTask = new TabRemovalTask(tabController, tabId);
                Completable removal = Completable.fromAction(removalTask);
                TabRunnable afterRemoval = new TabRunnable(tabController, 1);
                // The removal runs on the thread that subscribes, since no subscribeOn is set.
                // Only the callback, which gets isCurrentTab and the neighbour entry, is moved to
                // mainScheduler.
                Completable completable = removal.doOnComplete(afterRemoval).observeOn(this.mainScheduler);
                PostLoadRunnable closeCallback = new PostLoadRunnable(isCurrentTab, nullableTabEntry, this);
                CallbackCompletableObserver observer = new CallbackCompletableObserver(closeCallback);
                completable.subscribe(observer);
                DisposableKt.plusAssign(this.loadDisposable, observer);
                return;
            }
            BrowserView browserView = this.browserView;
            if (browserView != null) {
                browserView.closeDrawer();
            }
        }
    }

    /**
     * Internal pages are rebuilt rather than reloaded. The bookmarks page is built on
     * diskScheduler and handled on mainScheduler, downloads and history are re-initialised in the
     * tab, and any other internal page or ordinary page is reloaded in the WebView.
     */
    public final void routeCurrentPage() {
        BrowserTab browserTab = this.currentTab;
        String url = browserTab != null ? browserTab.getUrl() : null;
        if (url != null && MediaUtils.isInternalPage(url)) {
            if (MediaUtils.isBookmarksPage(url)) {
                DisposableKt.plusAssign(this.loadDisposable, this.bookmarkPageFactory.buildPage().subscribeOn(this.diskScheduler).observeOn(this.mainScheduler).subscribe(new BrowserEventHandler(this, 3)::invoke));
            } else if (MediaUtils.isDownloadsPage(url)) {
                BrowserTab browserTab2 = this.currentTab;
                if (browserTab2 != null) {
                    browserTab2.initTab(this.downloadPageInitializer);
                }
            } else if (MediaUtils.isHistoryPage(url)) {
                BrowserTab browserTab3 = this.currentTab;
                if (browserTab3 != null) {
                    browserTab3.initTab(this.historyPageInitializer);
                }
            } else {
                BrowserTab browserTab4 = this.currentTab;
                if (browserTab4 != null) {
                    browserTab4.reload();
                }
            }
        } else {
            BrowserTab browserTab5 = this.currentTab;
            if (browserTab5 != null) {
                browserTab5.reload();
            }
        }
    }

    /**
     * Selecting the tab that is already current, including null when there is none, only logs and
     * returns, so subscriptions are not rebuilt.
     */
    public final void selectTab(BrowserTab tab) {
        boolean sameTab = Intrinsics.areEqual(this.currentTab, tab);
        if (sameTab) {
            ph0.t("select tab, currentTab = tabModel", tab != null ? tab.getUrl() : null, "LOG");
            return;
        }
        BrowserTab previousTab = this.currentTab;
        if (previousTab != null) {
            previousTab.isForeground = false;
            previousTab.webView.onPause();
        }
        this.currentTab = tab;
        if (tab != null) {
            tab.isForeground = true;
            tab.webView.onResume();
            // A tab created without loading keeps its initializer until it is first shown. The
            // initializer is applied here once and then cleared.
            DeferredInitializer deferredInitializer = tab.deferredInitializer;
            if (deferredInitializer != null) {
                tab.initTab(deferredInitializer);
            }
            tab.deferredInitializer = null;
        }
        // With no tab, it renders an empty display URL, an empty SSL state, progress 100 and a
        // copy of each tab entry, and subscribes to nothing.
        if (tab == null) {
            BrowserView browserView = this.browserView;
            BrowserViewState state = this.viewState;
            String displayUrl = this.searchBoxModel.getDisplayContent("", null, false);
            SslState sslState = SslState.EMPTY;
            Iterable tabStates = this.viewState.tabs;
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tabStates, 10));
            for (TabViewState tabState : (Iterable<TabViewState>)tabStates) {
                list.add(TabViewState.copy(tabState, null, null, false, 15));
            }
            render(browserView, BrowserViewState.copy(state, displayUrl, sslState, false, 100, list, false, false, null, false, false, false, "", 1924));
            return;
        }
        // The previous tab's streams are disposed before new ones are made, so events from a tab
        // in the background no longer update the view.
        this.tabDisposable.dispose();
        CompositeDisposable disposables = this.tabDisposable = new CompositeDisposable();
        TabWebViewClient webViewClient = tab.webViewClient;
        // Each source starts with the tab's current value. combineLatest emits only after every
        // source has emitted once, so without these seeds nothing would render until all eight
        // values changed.
        Observable sslStates = webViewClient.getSslStateObservable().hide().startWith(webViewClient.getSslState());
        TabWebChromeClient chromeClient = tab.webChromeClient;
        Observable titles = chromeClient.titleSubject.hide().startWith(tab.getTitle());
        Observable urls = webViewClient.getUrlObservable().hide().startWith(tab.getUrl());
        Observable progressSource = chromeClient.progressSubject.hide();
        WebView webView = tab.webView;
        Observable progress = progressSource.startWith(webView.getProgress());
        Observable canGoBack = webViewClient.getGoBackObservable().hide().startWith(tab.canGoBack());
        Observable canGoForward = webViewClient.getGoForwardObservable().hide().startWith(webView.canGoForward());
        Observable bookmarkUrls = webViewClient.getUrlObservable().hide().startWith(tab.getUrl());
        BoundMethodReference isBookmark = new BoundMethodReference(1, this.bookmarkRepository, BookmarkModelHolder.class, "isBookmark", "isBookmark(Ljava/lang/String;)Lio/reactivex/Single;",
                0, 11);
        com.google.android.material.button.FunctionMapper isBookmarkMapper = new com.google.android.material.button.FunctionMapper(isBookmark, 9);
        // Every URL change is mapped to a bookmark lookup Single, so the bookmark flag follows the
        // page being shown.
        Observable bookmarked = bookmarkUrls.flatMapSingle(isBookmarkMapper);
        Observable pageUrls = webViewClient.getUrlObservable().hide().startWith(tab.getUrl());
        com.google.android.material.internal.h_2 urlMapping = new com.google.android.material.internal.h_2(15);
        Observable mappedUrls = pageUrls.map(urlMapping);
        TabStateCombiner combiner = new TabStateCombiner(this, 12, tab);
        Function8 combinerAdapter = combiner;
        // The combiner instance serves twice: as the eight-way combine function, and again as the
        // map applied on mainScheduler before the state handler gets the result.
        Observable combined = Observable.combineLatest(sslStates, titles, urls, progress, canGoBack, canGoForward, bookmarked, mappedUrls, combinerAdapter);
        Scheduler mainScheduler = this.mainScheduler;
        Observable observed = combined.observeOn(mainScheduler).map(combiner);
        BrowserEventHandler stateHandler = new BrowserEventHandler(this, 10);
        disposables.add(observed.subscribe(new ActionConsumer(stateHandler, 12), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION));
        // General chrome events and show and hide requests for the full screen view are routed to
        // handlers on mainScheduler and disposed with the tab's other streams.
        DisposableKt.plusAssign(this.tabDisposable, chromeClient.genericSubject.hide().observeOn(mainScheduler).subscribe(new BrowserEventHandler(this, 19)::invoke));
        DisposableKt.plusAssign(this.tabDisposable, chromeClient.showCustomViewSubject.hide().observeOn(mainScheduler).subscribe(new BrowserEventHandler(this, 21)::invoke));
        DisposableKt.plusAssign(this.tabDisposable, chromeClient.hideCustomViewSubject.hide().observeOn(mainScheduler).subscribe(new BrowserEventHandler(this, 22)::invoke));
        BrowserTab selectedTab = this.currentTab;
        // The web page is shown only when the URL is non-null, not blank and not the bundled home
        // page file. Anything else, such as "" or a URL ending in /files/homepage.html, reloads
        // the home page into the tab.
        if ((selectedTab != null ? selectedTab.getUrl() : null) != null) {
            BrowserTab selectedTab2 = this.currentTab;
            if (!StringsKt.contains(String.valueOf(selectedTab2 != null ? selectedTab2.getUrl() : null), "/files/homepage.html", false)) {
                BrowserTab selectedTab3 = this.currentTab;
                String pageUrl = selectedTab3 != null ? selectedTab3.getUrl() : null;
                if (pageUrl != null && !StringsKt.isBlank(pageUrl)) {
                    BrowserTab selectedTab4 = this.currentTab;
                    String loadedUrl = selectedTab4 != null ? selectedTab4.getUrl() : null;
                    if (loadedUrl != null && loadedUrl.length() != 0) {
                        BrowserView browserView = this.browserView;
                        if (browserView != null) {
                            browserView.showWebPage();
                            return;
                        }
                        return;
                    }
                }
            }
        }
        BrowserTab homeTab = this.currentTab;
        if (homeTab != null) {
            homeTab.initTab(this.homePageInitializer);
        }
        BrowserView browserView = this.browserView;
        if (browserView != null) {
            browserView.onHomePageLoaded();
        }
    }

    /**
     * The bookmark list is loaded on databaseScheduler and handled on mainScheduler, with the
     * subscription kept in loadDisposable.
     */
    public final void loadBookmarkList() {
        BookmarkModel bookmarkModel = (BookmarkModel)this.bookmarkRepository;
        Single single = new CallableSingle(new BookmarkLoader(bookmarkModel, 2), 1).subscribeOn(this.databaseScheduler).observeOn(this.mainScheduler);
        DisposableKt.plusAssign(this.loadDisposable, single.subscribe(new BrowserEventHandler(this, 2)::invoke));
    }

    /**
     * The state is stored before the null check, so viewState advances even when there is no view
     * to render it.
     */
    public final void render(BrowserView browserView, BrowserViewState viewState) {
        this.viewState = viewState;
        if (browserView != null) {
            browserView.renderState(this.viewState);
        }
        // Below 50 percent the activity is told a page is loading; for example, progress 30
        // notifies it and 70 does not.
        if (viewState.progress < 50) {
            BrowserView browserView2 = this.browserView;
            if (browserView2 != null) {
                browserView2.owner.onPageLoading();
            }
        }
        String url = viewState.displayUrl;
        // Every render with a non-empty display URL calls launchUrl. That may start a host lookup
        // and always posts another 100 ms delayed runnable.
        if (url.length() > 0) {
            this.launchUrl(url);
        }
    }
}
