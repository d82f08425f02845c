/*
 * A Runnable that, given a VideoEndBridge, asks its web view's chrome client to leave the custom
 * full-screen view.
 */
package androidx.appcompat.app;

import android.os.Build;
import android.webkit.WebChromeClient;

import app.tabs.VideoEndBridge;

/**
 * The app's main-thread steps; kind selects the step:
 * 13 (VideoEndBridge) a page video ended: the web view's chrome client leaves full screen.
 */
public final class p0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public p0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        VideoEndBridge bridge = (VideoEndBridge) this.target;
        // WebView.getWebChromeClient exists only from API 26, so older devices skip the step
        // entirely.
        if (Build.VERSION.SDK_INT >= 26) {
            WebChromeClient client = bridge.webView.getWebChromeClient();
            // With no chrome client set there is no custom view to hide.
            if (client != null) {
                client.onHideCustomView();
            }
        }
    }
}
