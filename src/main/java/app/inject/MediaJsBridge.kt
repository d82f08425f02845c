/*
 * Receives calls from page scripts in a tab's web view and routes any media links it finds to the
 * tab's BrowserActivity or BrowserTab. Callbacks that act on a link skip the work while host is
 * null. WebView calls these methods off the UI thread, so getTiktokUrl and showFab post their
 * PendingMediaUrlTask through runOnUiThread, while the other callbacks call the activity or tab
 * directly.
 */
package app.inject

import android.util.Log
import android.webkit.JavascriptInterface
import androidx.appcompat.app.PendingMediaUrlTask
import androidx.lifecycle.lifecycleScope
import com.zenvolin.xnxbrowser._browser2.BrowserActivity
import com.zenvolin.xnxbrowser.extractor.api.AioServiceBuilder
import app.browser.FloatingDownloadTask
import app.browser.util.MediaUtils
import app.tabs.BrowserTab
import app.libversion.ActionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import java.util.LinkedHashMap
import java.util.regex.Pattern

class MediaJsBridge {
    /**
     * The tab's activity must be a BrowserActivity, because every use casts it to that type.
     */
    var host: BrowserTab? = null

    @JavascriptInterface
    fun writeLog(log: String) {
    }

    @JavascriptInterface
    fun onDetectorStart(string: String?) {
        Log.e("ResCallback", "ON DETECTOR START")
    }

    @JavascriptInterface
    fun onDetectorComplete(str: String?) {
        Log.e("ResCallback", "ON DETECT: $str")
        if (host != null) {
            Log.e("TabAdapter", "onMediaDetected: $str")
            val activity = host!!.activity as BrowserActivity
            // Hands the detected text to FloatingDownloadTask on the IO dispatcher in the
            // activity's lifecycle scope, so the work is cancelled when that activity is
            // destroyed.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                (FloatingDownloadTask(str, activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
            }
        }
    }

    @JavascriptInterface
    fun instagramUrl(url: String?, text: String?) {
        Log.e("ResultCallback", "instagram url $url")
        if (url != null && host != null) {
            val activity = host!!.activity as BrowserActivity
            // Unlike instagramVideo, this stores the link as the activity's mediaDownloadUrl
            // before passing it on; twitterVideo does the same.
            activity.mediaDownloadUrl = url
            activity.handleMediaUrl(url)
        }
    }

    @JavascriptInterface
    fun instagramVideo(videoUrl: String?) {
        Log.e("ResultCallback", "instagram video $videoUrl")
        if (videoUrl != null && host != null) {
            (host!!.activity as BrowserActivity).handleMediaUrl(videoUrl)
        }
    }

    @JavascriptInterface
    fun twitterVideo(videoUrl: String?) {
        Log.e("ResultCallback", "twitter video $videoUrl")
        if (videoUrl != null && host != null) {
            val activity = host!!.activity as BrowserActivity
            activity.mediaDownloadUrl = videoUrl
            activity.handleMediaUrl(videoUrl)
        }
    }

    @JavascriptInterface
    fun dailymotion(m3u8Url: String?) {
        Log.e("dailymotion", "dailymotion: $m3u8Url")
        if (m3u8Url != null && host != null) {
            (host!!.activity as BrowserActivity).handleMediaUrl(m3u8Url)
        }
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun gag(id: String?, cdnUrl: String?) {
        Log.e("gag", "gag: $id")
        if (id != null) {
            // Builds a JSON description from the id and the CDN link; nothing reaches the tab when
            // MediaUtils returns null or host is unset.
            val json = MediaUtils.buildVideoJson(id, cdnUrl)
            if (json != null && host != null) {
                host!!.parseMediaContent(json)
            }
        }
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun veoh(videoUrl: String?, image: String?, m3u8Url: String?) {
        Log.e("veoh", "veoh: $image")
        if (image != null) {
            // The JSON is built from the image and the m3u8 link, the same way gag uses its id and
            // CDN link.
            val json = MediaUtils.buildVideoJson(image, m3u8Url)
            if (json != null && host != null) {
                host!!.parseMediaContent(json)
            }
        }
    }

    @JavascriptInterface
    fun pinterest(m3u8Url: String?) {
        Log.e("pinterest", "pinterest $m3u8Url")
        if (m3u8Url != null && host != null) {
            (host!!.activity as BrowserActivity).handleMediaUrl(m3u8Url)
        }
    }

    @JavascriptInterface
    fun preFetch(keyUrl: String?) {
        Log.e("preFetch", "preFetch: $keyUrl")
        if (keyUrl != null && host != null) {
            val activity = host!!.activity as BrowserActivity
            // enqueue returns at once, so mediaDownloadUrl is set before ActionHandler receives
            // the fetchAio response.
            AioServiceBuilder.INSTANCE.aioBuildService().fetchAio(keyUrl).enqueue(
                ActionHandler(activity, 21) as retrofit2.Callback<com.zenvolin.xnxbrowser.extractor.api.AioResponse>
            )
            activity.mediaDownloadUrl = keyUrl
        }
    }

    @JavascriptInterface
    @Throws(UnsupportedEncodingException::class, MalformedURLException::class)
    fun getTiktokUrl(url: String) {
        Log.e("getTiktokUrl", "ori: $url")
        val parsedUrl = URL(url)
        val params: MutableMap<String, String?> = LinkedHashMap<String, String?>()
        // A link without a query names no video
        val query = parsedUrl.getQuery() ?: return
        // Splits the query on '&' by hand: with no match the whole query is one part; otherwise
        // each piece between matches is a part, plus the tail after the last match.
        val delim = Pattern.compile("&")
        val output: List<String>
        val m = delim.matcher(query)
        if (!m.find()) {
            output = listOf(query.toString())
        } else {
            var matchStart = 0
            var matchEnd: Int
            val parts = ArrayList<String>(10)
            do {
                matchEnd = m.start()
                parts.add(query.subSequence(matchStart, matchEnd).toString())
                matchStart = m.end()
            } while (m.find())
            parts.add(query.subSequence(matchStart, query.length).toString())
            output = parts
        }
        // Trailing empty parts are dropped; each remaining key=value pair is kept, a bare flag skipped
        val pairs = output.dropLastWhile { it.isEmpty() }.toTypedArray()
        for (pair in pairs) {
            // Only the first '=' splits, so a=b=c keeps key a and value b=c. A later duplicate key
            // overwrites an earlier one, and a bad percent escape makes URLDecoder throw.
            val indis = pair.indexOf("=")
            if (indis < 0) continue
            params.put(URLDecoder.decode(pair.substring(0, indis), "UTF-8"), URLDecoder.decode(pair.substring(indis + 1), "UTF-8"))
        }
        // For the query ownerId=abc&objectId=123 this yields a TikTok video link with @abc and
        // /video/123 plus two fixed parameters; a missing key is written as the text null.
        val ttUrl: String?
        ttUrl = "https://www.tiktok.com/@" + params.get("ownerId") + "/video/" + params.get("objectId") +
            "?is_from_webapp=1&sender_device=mobile"
        if (ttUrl != null) {
            Log.e("getTiktokUrl", "ttUrl: $ttUrl")
            if (ttUrl.contains("@")) {
                if (host != null) {
                    // The task runs on the UI thread because this method is called on WebView's
                    // background thread.
                    val runnable = PendingMediaUrlTask(ttUrl, 4, host!!)
                    host!!.activity.runOnUiThread(runnable)
                }
            }
        }
    }

    @JavascriptInterface
    fun postMessage(string: String) {
        Log.e("postMessage", "postMessage: $string")
    }

    @JavascriptInterface
    fun facebook(fburl: String?) {
        Log.e("ResultCallback", "fb $fburl")
        if (fburl != null) {
            // MediaUtils.parseMediaContent only decides whether the call happens: the tab receives
            // the original fburl, not the parsed result.
            val json = MediaUtils.parseMediaContent(fburl)
            if (json != null && host != null) {
                host!!.parseMediaContent(fburl)
            }
        }
    }

    @JavascriptInterface
    fun showFab(log: String?) {
        Log.e("showFab", "log $log")
        // Links that contain youtube or google are ignored; any other non-null text is queued on
        // the UI thread as a PendingMediaUrlTask for the tab.
        if (log != null && !log.contains("youtube") && !log.contains("google")) {
            if (host != null) {
                val runnable = PendingMediaUrlTask(log, 4, host!!)
                host!!.activity.runOnUiThread(runnable)
            }
        }
    }
}
