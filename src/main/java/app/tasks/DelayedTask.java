/*
 * A Runnable posted to run later against a SplashActivity. It does nothing if the splash is
 * closing or destroyed. Otherwise it continues start-up through ProxyController when ad settings
 * from an earlier start are stored, or recreates the splash so the settings are requested again.
 */
package app.tasks;

import android.preference.PreferenceManager;

import com.zenvolin.xnxbrowser._browser2.splash.SplashActivity;

import app.proxy.controller.ProxyController;

/**
 * Kind 1 runs on the splash screen a while after its ad settings request failed. Settings kept
 * from an earlier start let it go on (without a splash interstitial); without any, the splash is
 * recreated, which asks for the settings again. A splash that is already closing is left alone.
 */
public final class DelayedTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // target must be a SplashActivity; any other object throws ClassCastException here.
        SplashActivity activity = (SplashActivity) this.target;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Only whether the AD_SETTINGS string is present counts; its content isn't read here.
        if (PreferenceManager.getDefaultSharedPreferences(activity).getString("AD_SETTINGS", null) != null) {
            ProxyController.start(activity);
        } else {
            activity.recreate();
        }
    }
}
