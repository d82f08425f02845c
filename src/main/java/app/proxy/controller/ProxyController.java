/*
 * Static gate between the splash screen and the browser. start launches the tunnel service at most
 * once, as long as that launch succeeds, and records this in the shared state. It then always
 * hands control back to the splash so that it opens the browser.
 */
package app.proxy.controller;

import android.content.Intent;
import android.util.Log;

import com.syvalix.dohp.service.ProxyService;
import com.zenvolin.xnxbrowser._browser2.splash.SplashActivity;

import app.proxy.model.ProxyState;

/**
 * Starts the local tunnel once for the process and lets the splash screen go on to the browser.
 * The splash calls start() when its interstitial has loaded or failed to load.
 */
public final class ProxyController {
    /**
     * The field is volatile so that a state written on one thread is seen on every other thread.
     */
    public static volatile ProxyState state = ProxyState.STOPPED;

    private ProxyController() {
    }

    public static void start(SplashActivity activity) {
        // Once the state is PROXY, later calls skip startService and go straight to the browser.
        if (state != ProxyState.PROXY) {
            Intent intent = new Intent(activity, ProxyService.class);
            try {
                activity.startService(intent);
                // The state changes only after startService returns without throwing, so a failed
                // start is tried again on the next call.
                state = ProxyState.PROXY;
            } catch (RuntimeException e) {
                // A service that may not start now (for example from the background) leaves the
                // browser without the tunnel; pages then load directly.
                Log.e("ProxyController", "Unable to start the proxy service", e);
            }
        }
        // Runs whether or not the service started, so the splash always moves on.
        activity.openBrowser();
    }
}
