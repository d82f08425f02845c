/*
 * Other code reaches the shared services through the static instance, so they live as fields of
 * the one application object. The component has to exist before bookmarkModel is read from it. The
 * bookmark seeding and the ads start run off the main thread, so onCreate returns without waiting
 * for either.
 */
package com.zenvolin.xnxbrowser;

import android.app.Application;
import android.util.Log;

import app.bookmarks.BookmarkLoader;
import app.browser.util.AppOpenAdManager;
import app.bookmarks.BookmarkModel;
import app.callbacks.LambdaDispatcher;
import app.heartbeat.ServiceFactory;
import com.ketch.Ketch;
import app.startup.AdsInitCoroutine;
import app.startup.EdgeToEdgeLifecycle;
import di.ApplicationComponent;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * The application. The running instance is kept in instance; callers reach it statically
 * through Companion.getApp(). On creation it builds the application component and the download
 * engine, adds the default bookmarks to an empty bookmark table, sets up the window of every
 * activity, prepares the app-open ad and starts the ads SDK off the main thread.
 */
public class BrowserApp extends Application {
    public static final ServiceFactory Companion = new ServiceFactory(0);
    public static BrowserApp instance;

    public ApplicationComponent applicationComponent;
    /** The download engine shared by the downloads screen, the gallery and the media sheets. */
    public Ketch ketch;
    /** The bookmark database; LambdaDispatcher kind 8 adds the default bookmarks to it. */
    public BookmarkModel bookmarkModel;
    /** Shows an app-open ad when the app comes back to the foreground. */
    public AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned under the class lock, so a thread that reads instance under the same lock sees
        // the finished assignment.
        synchronized (BrowserApp.class) {
            instance = this;
        }
        applicationComponent = new ApplicationComponent(this);
        // Built once for the whole process; screens read it through the application rather than
        // making their own.
        ketch = Ketch.builder().build(this);
        // The seeding below counts rows first, and only a count of exactly 0 passes the filter, so
        // a table with even one bookmark is left alone; an error at any step is only logged.
        bookmarkModel = applicationComponent.bookmarks.get();
        // An empty bookmark table gets the bundled default bookmarks (res/raw/default_bookmarks),
        // read and written off the main thread.
        Single.fromCallable(new BookmarkLoader(bookmarkModel, 1))
                .filter(count -> ((Long) count) == 0L)
                .flatMapCompletable(count -> (CompletableSource) new LambdaDispatcher(this, 8).invoke(count))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, error -> Log.e("BrowserApp", "Unable to add the default bookmarks", error));
        // Registered before any activity is created, so every screen gets the window setup, the
        // first one included.
        registerActivityLifecycleCallbacks(new EdgeToEdgeLifecycle());
        appOpenAdManager = new AppOpenAdManager(this);
        // The ads SDK starts on the IO dispatcher, in a scope not tied to any screen, so onCreate
        // does not wait for it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new AdsInitCoroutine(this, null));
    }

    /**
     * Called by the WhatsApp statuses screen when it starts and when it is left: the app-open ad
     * is loaded again if the held one is missing or stale. The callers then set
     * AppOpenAdManager.suppressed, so the next return to the foreground keeps it instead of
     * showing it over the screen.
     */
    public void refresh() {
        // Without a manager, for example if this runs before onCreate has set it, nothing is
        // loaded.
        if (appOpenAdManager != null) {
            appOpenAdManager.loadAd();
        }
    }
}
