/*
 * Shows an app-open ad when the app comes to the foreground and keeps one cached ad fresh for the
 * next time. The constructor registers this object for per-activity callbacks, which track the
 * activity to show the ad on, and for the process-wide ON_START event. onStart either shows the
 * cached ad or calls loadAd. loadAd hands the request to an AppOpenLoadCallback, which writes
 * appOpenAd and loadTimeMillis back into this manager when an ad arrives. The static suppressed
 * flag blocks showing for all instances but never blocks loading.
 */
package app.browser.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.LifecycleObserver;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.zenvolin.xnxbrowser.BrowserApp;

import java.util.Date;

public final class AppOpenAdManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Cached ad, null until AppOpenLoadCallback.onAdLoaded stores one; that callback sets
     * loadTimeMillis at the same moment.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenLoadCallback loadCallback;
    /**
     * Epoch milliseconds from Date.getTime() when the cached ad arrived; the freshness checks in
     * loadAd and onStart subtract it from the current time.
     */
    public long loadTimeMillis = 0;
    /**
     * Set on every activity start or resume and cleared on any destroy; onStart passes it to show.
     */
    public Activity currentActivity;
    /**
     * Static, so one flag covers every manager; while true, onStart never shows and only goes to
     * loadAd.
     */
    public static boolean suppressed = false;

    public final BrowserApp app;

    /**
     * Registers this instance twice: with the application for per-activity callbacks and with
     * ProcessLifecycleOwner for app-wide foreground events.
     */
    public AppOpenAdManager(BrowserApp browserApp) {
        this.app = browserApp;
        browserApp.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAd() {
        // A loaded ad stays usable for four hours
        if (appOpenAd != null && new Date().getTime() - loadTimeMillis < 4 * 3600000) {
            return;
        }
        // Reached when no ad is cached or the cached one is too old, e.g. loaded at 0 and now
        // 14400000 ms or later; a new callback is built for each request.
        loadCallback = new AppOpenLoadCallback(this);
        AdRequest build = new AdRequest.Builder().build();
        AppOpenLoadCallback appOpenLoadCallback = loadCallback;
        BrowserApp context = app;
        // The load is asynchronous, so appOpenAd and loadTimeMillis stay unchanged until the
        // callback runs.
        AppOpenAd.load(context, "YOUR_AD_UNIT_ID", build, appOpenLoadCallback);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, so a later start or resume must set it
        // again.
        currentActivity = null;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START)
    public void onStart() {
        // 14400000 ms is the same limit as 4 * 3600000 in loadAd; e.g. an ad 3 hours old (10800000
        // ms) is shown, while one 5 hours old falls through to loadAd.
        if (!suppressed && appOpenAd != null && new Date().getTime() - loadTimeMillis < 14400000) {
            appOpenAd.show(currentActivity);
            return;
        }
        // While suppressed with a fresh ad cached, loadAd returns at once, so that ad stays cached
        // for a later start.
        loadAd();
    }
}
