/*
 * onDownloadStart checks the URL, then the engine, and only then queues the download. Each early
 * exit returns 0 after toasting its failure, so a caller can treat 0 as nothing started. The file
 * name comes from the caller or is guessed from the url.
 */
package app.download;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.URLUtil;

import com.ketch.Ketch;
import com.zenvolin.xnxbrowser.BrowserApp;

import java.util.HashMap;

import app.browser.util.DownloadsDir;
import app.tabs.ActionConsumer;
import app.value.UserPreferences;

/**
 * Starts a file download once the user has confirmed it: the file goes to the public Downloads
 * folder through the application's download engine (Ketch), with the page's cookies for the URL,
 * and the progress then shows on the downloads screen. The outcome is toasted by ActionConsumer
 * kind 2.
 */
public final class DownloadHandler {

    /**
     * contentSize is the size text shown in the dialog ("unknown" when not known). Returns the
     * download id, or 0 when nothing could be started.
     */
    public final int onDownloadStart(Activity activity, UserPreferences preferences, String url, String fileName, String contentSize) {
        ActionConsumer toasts = new ActionConsumer(activity, 2);
        // Only http and https URLs pass URLUtil.isNetworkUrl, so a data or blob URL ends here.
        if (url == null || !URLUtil.isNetworkUrl(url)) {
            toasts.accept(DownloadResult.FAILURE_ENQUEUE);
            return 0;
        }
        Ketch ketch = BrowserApp.Companion.getApp().ketch;
        if (ketch == null) {
            toasts.accept(DownloadResult.FAILURE_LOCATION);
            return 0;
        }
        // A null or empty name is guessed from the url alone, with no content disposition or MIME
        // type.
        String name = TextUtils.isEmpty(fileName) ? URLUtil.guessFileName(url, null, null) : fileName;
        HashMap<String, String> headers = new HashMap<>();
        String cookie = CookieManager.getInstance().getCookie(url);
        if (cookie != null) {
            headers.put("Cookie", cookie);
        }
        int id = ketch.download(url, DownloadsDir.downloadsPath, name, "", "", headers, true);
        // The success toast follows the queuing, not the finished download.
        toasts.accept(DownloadResult.SUCCESS);
        return id;
    }
}
