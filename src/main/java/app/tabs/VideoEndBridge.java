/*
 * Exposes notifyVideoEnd to JavaScript running in the given web view and moves the call onto the
 * main thread by posting a task that holds this bridge.
 */
package app.tabs;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.p0_2;

import com.zenvolin.xnxbrowser._browser2.tab.VideoEnabledWebView;

public final class VideoEndBridge {
    public final VideoEnabledWebView webView;

    public VideoEndBridge(VideoEnabledWebView videoEnabledWebView) {
        this.webView = videoEnabledWebView;
    }

    @JavascriptInterface
    public void notifyVideoEnd() {
        new Handler(Looper.getMainLooper()).post(new p0_2(this, 13));
    }
}
