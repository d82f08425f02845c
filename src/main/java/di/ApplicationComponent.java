/*
 * Builds the application's shared services once, in the constructor, and exposes each through a
 * Provider. Most objects are created eagerly and captured by a lambda, so every get returns the
 * same instance. Three differ: uiConfig builds a fresh value on each call, the Room database is
 * created lazily under a lock, and the ad blocker is cached by DoubleCheck. Objects are built in
 * dependency order, with preferences, databases, schedulers and the logger first, then the helpers
 * that take them.
 */
package di;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.preference.PreferenceManager;

import androidx.room.Room;

import com.zenvolin.xnxbrowser._browser2.AppDatabase;
import com.zenvolin.xnxbrowser.view.DownloadPageInitializer;
import com.zenvolin.xnxbrowser.view.HistoryPageInitializer;
import com.zenvolin.xnxbrowser.view.HomePageInitializer;

import java.io.File;
import java.util.concurrent.Executors;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

import ad.BuildInfo;
import ad.BuildType;

import app.adblock.AdBlocker;
import app.ads.BloomFilterLoader;
import app.allowlist.AllowListModel;
import app.bookmarks.BookmarkModel;
import app.bundle.BundleStore;
import app.config.NavigationMode;
import app.downloads.DownloadModel;
import app.engine.SearchEngineProvider;
import app.history.HistoryDatabase;
import app.history.HistoryPageProvider;
import app.history2.HistoryDependencies;
import app.images.LetterIconFactory;
import app.inject.ScriptDao;
import app.listpage.ListPageReader;
import app.media.ui.VideoDao;
import app.pages.BookmarkPageFactory;
import app.pages.DownloadPageFactory;
import app.search.SearchBoxModel;
import app.ui.UiConfig;
import app.value.UserPreferences;
import database.DatabaseModule;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import logging.ActivityLogger;

/**
 * The application's shared objects, built once with the application. Each provider hands out the
 * same object every time; the ones behind the browser screen's presenter are pulled by
 * BrowserComponentsFactory. The app database is opened on first use.
 */
public final class ApplicationComponent {
    /**
     * One UserPreferences object feeds this provider, the search engine provider and the uiConfig
     * lambda, so all three read the same instance.
     */
    public final Provider<UserPreferences> userPreferencesProvider;
    /** The application context (WAActivity). */
    public final Context context;
    /** Provides the statuses database (WAActivity). */
    public final DatabaseModule databaseModule;
    /** The bookmark database, one for the application (BookmarksDrawerView, BrowserApp.bookmarkModel). */
    public final Provider<BookmarkModel> bookmarks;
    /** Debug or release, from the app's debuggable flag (SettingsActivity drops the debug header in release). */
    public final BuildInfo buildInfo;
    /** The table of downloads the browser started (the downloads page). */
    public final Provider<DownloadModel> downloads;
    /** The history database. */
    public final Provider<HistoryDatabase> history;
    /** Disk and network work. */
    public final Provider<Scheduler> ioScheduler;
    /** The main thread. */
    public final Provider<Scheduler> mainScheduler;
    /** CPU work. */
    public final Provider<Scheduler> computeScheduler;
    /** One thread, so the SQLite databases are written one statement at a time. */
    public final Provider<Scheduler> databaseScheduler;
    /**
     * The same ActivityLogger is given to the letter icon factory and the ad blocker loader.
     */
    public final Provider<ActivityLogger> logger;
    public final Provider<LetterIconFactory> letterIcons;
    public final Provider<HistoryDependencies> historyDependencies;
    public final Provider<BookmarkPageFactory> bookmarkPageFactory;
    public final Provider<HomePageInitializer> homePageInitializer;
    public final Provider<HistoryPageProvider> historyPageProvider;
    public final Provider<HistoryPageInitializer> historyPageInitializer;
    public final Provider<DownloadPageInitializer> downloadPageInitializer;
    public final Provider<SearchBoxModel> searchBoxModel;
    public final Provider<SearchEngineProvider> searchEngineProvider;
    /** Address of the local home page (HomePageInitializer writes it). */
    public final Provider<String> homeUrl;
    public final Provider<UiConfig> uiConfig;
    /** The app's Room database (page scripts, downloaded videos), "apps.db". */
    public final Provider<AppDatabase> appDatabase;
    /**
     * Both DAO providers go through appDatabase on every call, so the first DAO request is what
     * opens the Room database.
     */
    public final Provider<ScriptDao> scriptDao;
    public final Provider<VideoDao> videoDao;
    public final Provider<AdBlocker> adBlocker;
    public final Provider<AllowListModel> allowList;
    public final Provider<BundleStore> bundleStore;

    public ApplicationComponent(Application application) {
        // Built first because the search engine provider and the uiConfig lambda below both need
        // it.
        UserPreferences userPreferences = new UserPreferences(PreferenceManager.getDefaultSharedPreferences(application));
        this.userPreferencesProvider = () -> userPreferences;
        this.context = application;
        this.databaseModule = new DatabaseModule();
        BookmarkModel bookmarkModel = new BookmarkModel(application);
        this.bookmarks = () -> bookmarkModel;
        // The debuggable bit alone decides the build type: flags with FLAG_DEBUGGABLE set give
        // DEBUG, any other flags give RELEASE.
        this.buildInfo = new BuildInfo((application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? BuildType.DEBUG : BuildType.RELEASE);
        DownloadModel downloadModel = new DownloadModel(application);
        this.downloads = () -> downloadModel;
        HistoryDatabase historyDatabase = new HistoryDatabase(application);
        this.history = () -> historyDatabase;

        // io and computation are RxJava's shared thread pools, and the main scheduler posts work
        // to the Android main looper.
        Scheduler io = Schedulers.io();
        Scheduler main = AndroidSchedulers.mainThread();
        Scheduler compute = Schedulers.computation();
        // A single-thread executor runs tasks one at a time in submission order; it is created
        // once here and this class never shuts it down.
        Scheduler database = Schedulers.from(Executors.newSingleThreadExecutor());
        this.ioScheduler = () -> io;
        this.mainScheduler = () -> main;
        this.computeScheduler = () -> compute;
        this.databaseScheduler = () -> database;

        ActivityLogger activityLogger = new ActivityLogger();
        this.logger = () -> activityLogger;
        LetterIconFactory letterIconFactory = new LetterIconFactory(application, activityLogger);
        this.letterIcons = () -> letterIconFactory;
        // History work gets the single-thread database scheduler rather than io, so history writes
        // never run in parallel.
        HistoryDependencies dependencies = new HistoryDependencies(historyDatabase, database);
        this.historyDependencies = () -> dependencies;
        // One ListPageReader is shared by the bookmark, history and download page builders.
        ListPageReader listPageReader = new ListPageReader();
        BookmarkPageFactory bookmarkPages = new BookmarkPageFactory(listPageReader, application, bookmarkModel);
        this.bookmarkPageFactory = () -> bookmarkPages;
        // The home page initializer receives the io and main schedulers and is exposed as one
        // shared instance.
        HomePageInitializer homePage = new HomePageInitializer(application, io, main);
        this.homePageInitializer = () -> homePage;
        HistoryPageProvider historyPages = new HistoryPageProvider(listPageReader, application, historyDatabase);
        this.historyPageProvider = () -> historyPages;
        HistoryPageInitializer historyPage = new HistoryPageInitializer(historyPages, io, main);
        this.historyPageInitializer = () -> historyPage;
        // The DownloadPageFactory has no provider of its own; it is reachable only through this
        // initializer.
        DownloadPageInitializer downloadPage = new DownloadPageInitializer(new DownloadPageFactory(listPageReader, application, downloadModel), io, main);
        this.downloadPageInitializer = () -> downloadPage;
        SearchBoxModel searchBox = new SearchBoxModel();
        this.searchBoxModel = () -> searchBox;
        SearchEngineProvider searchEngines = new SearchEngineProvider(PreferenceManager.getDefaultSharedPreferences(application), userPreferences);
        this.searchEngineProvider = () -> searchEngines;
        String home = "file://" + new File(application.getFilesDir(), HomePageInitializer.FILE_NAME).getAbsolutePath();
        this.homeUrl = () -> home;
        // Each new browser screen takes the layout the settings name at that time: the tabs in
        // the start drawer, or the desktop layout with a tab strip (DownloadsFragment.createUiConfiguration).
        this.uiConfig = () -> new UiConfig(userPreferences.useDrawer() ? NavigationMode.DRAWER : NavigationMode.DESKTOP);

        // Locks on AppDatabase.LOCK and stores the database in the shared static field, so only
        // one Room database exists in the process even if other code builds it through the same
        // lock.
        this.appDatabase = () -> {
            synchronized (AppDatabase.LOCK) {
                if (AppDatabase.instance == null) {
                    // With both destructive fallbacks, a version change with no matching
                    // migration, upward or downward, drops and recreates the tables, losing stored
                    // scripts and videos instead of crashing.
                    AppDatabase.instance = Room.databaseBuilder(application, AppDatabase.class, "apps.db")
                            .fallbackToDestructiveMigration()
                            .fallbackToDestructiveMigrationOnDowngrade()
                            .build();
                }
                return AppDatabase.instance;
            }
        };
        this.scriptDao = () -> this.appDatabase.get().getScriptDao();
        this.videoDao = () -> this.appDatabase.get().getVideoDao();

        // Made when the browser screen first asks, so it loads the block list the splash fetched.
        this.adBlocker = DoubleCheck.provider((Provider<AdBlocker>) () -> new BloomFilterLoader(application, activityLogger, io));
        AllowListModel allowListModel = new AllowListModel();
        this.allowList = () -> allowListModel;
        // The bundle store also gets the io scheduler; like the other eager objects it exists from
        // startup.
        BundleStore bundles = new BundleStore(application, io);
        this.bundleStore = () -> bundles;
    }
}
