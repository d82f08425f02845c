package app.download;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.ketch.Ketch;
import com.zenvolin.xnxbrowser.BrowserApp;
import com.zenvolin.xnxbrowser.R;

import java.util.HashMap;

import app.browser.util.DownloadsDir;
import app.value.UserPreferences;

/**
 * Starts a file download once the user has confirmed it: the file goes to the public Downloads
 * folder through the application's download engine (Ketch), with the page's cookies for the URL,
 * and the progress then shows on the downloads screen.
 */
public final class DownloadHandler {

    /**
     * contentSize is the size text shown in the dialog ("unknown" when not known). Returns the
     * download id, or 0 when nothing could be started.
     */
    public final int onDownloadStart(Activity activity, UserPreferences preferences, String url, String fileName, String contentSize) {
        if (url == null || !URLUtil.isNetworkUrl(url)) {
            Toast.makeText(activity, R.string.cannot_download, Toast.LENGTH_SHORT).show();
            return 0;
        }
        Ketch ketch = BrowserApp.Companion.getApp().holder;
        if (ketch == null) {
            Toast.makeText(activity, R.string.problem_location_download, Toast.LENGTH_SHORT).show();
            return 0;
        }
        String name = TextUtils.isEmpty(fileName) ? URLUtil.guessFileName(url, null, null) : fileName;
        HashMap<String, String> headers = new HashMap<>();
        String cookie = CookieManager.getInstance().getCookie(url);
        if (cookie != null) {
            headers.put("Cookie", cookie);
        }
        int id = ketch.download(url, DownloadsDir.downloadsPath, name, "", "", headers, true);
        Toast.makeText(activity, R.string.download_pending, Toast.LENGTH_SHORT).show();
        return id;
    }
}
