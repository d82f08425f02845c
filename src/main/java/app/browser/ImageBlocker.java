package app.browser;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.tabs.UrlUtils;
import kotlin.text.StringsKt;

/**
 * Keeps a set of blocked hosts and hides page images served from them.
 */
public final class ImageBlocker {
    /**
     * Holds raw host strings; hideImages parses each entry as a Uri, while isHostBlocked compares
     * entries by exact string.
     */
    public final HashSet blockedHosts = new HashSet();

    /**
     * For each blocked host, injects script that hides every img whose src contains that host
     * anywhere in it. Nothing runs for a null or empty url, and any exception is dropped.
     */
    public final void hideImages(WebView webView, String url) {
        try {
            if (!(url == null || url.length() == 0)) {
                HashSet hashSet = this.blockedHosts;
                if (hashSet != null) {
                    Iterator it = hashSet.iterator();
                    while (it.hasNext()) {
                        Uri uri = Uri.parse((String) it.next());
                        String extractHost = UrlUtils.extractHost(uri);
                        webView.loadUrl("javascript: var img = document.getElementsByTagName('img');\n" + "for (let i = 0; i < img.length; i++) {\n" + "    if (img[i].src.includes('" + extractHost + "')) {\n" + "       console.log(img[i]);\n" + "       img[i].style.display = 'none';\n" + "    }\n" + "}");
                    }
                }
            }
        } catch (Exception unused) {
        }
    }

    // Checks the host and then each parent domain after its first dot.
    public final Boolean isHostBlocked(String str) {
        if (str != null && str.length() != 0) {
            int dotIndex = StringsKt.indexOf(str, ".", 0, false);
            boolean blocked = true;
            // Example: "img.cdn.net" checks itself, then "cdn.net"; "net" has no dot and gives
            // false even if listed, so a single-label host never matches.
            if (dotIndex < 0 || (!this.blockedHosts.contains(str) && (dotIndex + 1 >= str.length() || !isHostBlocked(str.substring(dotIndex + 1))))) {
                blocked = false;
            }
            return blocked;
        }
        return Boolean.FALSE;
    }

    /**
     * Returns at once; loading runs on a new single-thread executor with a Handler on the main
     * looper.
     */
    public final void loadBlockList(Context context) {
        Executor newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        newSingleThreadExecutor.execute(new androidx.fragment.app.BlockListLoader(handler, this, context, 7));
    }
}
