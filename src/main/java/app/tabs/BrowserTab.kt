/*
 * Wraps one WebView as a browser tab. The constructor routes the WebView through the proxy,
 * exposes its media bridge to page scripts under the name "native", and attaches the given
 * clients. A DeferredInitializer is only stored, so its page is not set up until initTab is called
 * with it. Any other initializer runs at once with the tab's headers. Loads go through loadUrl,
 * which sets the proxy again first, and parseMediaContent turns JSON text into a MediaContent that
 * the owning BrowserActivity publishes and offers for download.
 */
package app.tabs

import android.app.Activity
import android.util.Log

import com.zenvolin.xnxbrowser._browser2.BrowserActivity
import com.zenvolin.xnxbrowser._browser2.download.model.MediaContent
import com.zenvolin.xnxbrowser._browser2.proxy.ProxyItem
import com.zenvolin.xnxbrowser._browser2.tab.TabWebView
import com.zenvolin.xnxbrowser.view.TabInitializer
import com.zenvolin.xnxbrowser.view.DeferredInitializer

import app.util.getProxyHost
import app.util.getProxyPort
import app.util3.AppUtils
import com.google.gson.Gson as GsonParser
import kotlin.text.contains

import java.util.LinkedHashMap

class BrowserTab(
    tabInitializer: TabInitializer,
    @JvmField val webView: TabWebView,
    val headers: LinkedHashMap<String, String>,
    @JvmField val webViewClient: TabWebViewClient,
    @JvmField val webChromeClient: TabWebChromeClient,
    val activity: Activity
) {

    @JvmField var isLoading = false
    @JvmField var lastUrl: String? = null
    /**
     * Set only when the tab was built with a DeferredInitializer, and getTitle prefers its title
     * over the WebView's.
     */
    @JvmField var deferredInitializer: DeferredInitializer? = null
    @JvmField val webViewId: Int
    /** The id the presenter and the tab list know this tab by; it is the WebView's id. */
    @JvmField val tabId: Int
    /** True while this tab is the one on screen; the presenter switches it. */
    @JvmField var isForeground = false

    init {
        // Applied before any initializer runs, so even the first page goes through the proxy.
        AppUtils.applyWebViewProxy(webView, getProxyHost(), getProxyPort())
        webView.addJavascriptInterface(webView.mediaBridge, "native")
        // Gives the bridge a reference back to this tab.
        webView.mediaBridge.host = this
        webView.webViewClient = webViewClient
        webView.webChromeClient = webChromeClient
        when (tabInitializer) {
            is DeferredInitializer -> {
                deferredInitializer = tabInitializer
            }
            else -> {
                initTab(tabInitializer)
            }
        }
        // Read after the initializer has run, so webViewId and tabId always hold the same value.
        webViewId = webView.id
        tabId = webViewId
    }

    fun canGoBack(): Boolean {
        // The bundled start page counts as the root, so back is refused there even when the
        // WebView has history.
        return if (getUrl().contains("/files/homepage.html")) {
            false
        } else {
            webView.canGoBack()
        }
    }

    fun getTitle(): String {
        // Prefers the deferred title, then the WebView's title, and gives an empty string when
        // neither exists.
        return deferredInitializer?.title ?: webView.title ?: ""
    }

    /**
     * An empty string instead of null lets canGoBack call contains directly.
     */
    fun getUrl() = webView.url ?: ""

    fun initTab(tabInitializer: TabInitializer
    ) = tabInitializer.initialize(webView, headers)

    fun loadUrl(url: String) {
        // Requests for the bundled start page are dropped without loading anything, and
        // getProxyHost and getProxyPort are read again on every other load.
        if (!url.contains("/files/homepage.html")) {
            AppUtils.applyWebViewProxy(webView, getProxyHost(), getProxyPort())
            webView.loadUrl(url, headers)
        }
    }

    fun reload() {
        webView.reload()
    }

    fun applyProxy(newProxy: ProxyItem) {
        // Uses the given item's host and port rather than the values from getProxyHost and
        // getProxyPort.
        AppUtils.applyWebViewProxy(webView, newProxy.host, newProxy.port)
    }

    /**
     * The activity must be a BrowserActivity: the cast sits outside the try, so any other Activity
     * throws.
     */
    fun parseMediaContent(mediaResponseText: String) {

            (activity as BrowserActivity).let { activity ->
                val updateTabUi = activity.mediaContentLiveData
                var mediaContent: MediaContent? = null
                // Publish the parsed content unless it has no versions or points to a blob URL
                try {
                    mediaContent = GsonParser().fromJson(
                        mediaResponseText,
                        MediaContent::class.java
                    ) as MediaContent?
                    if (mediaContent == null) {
                        // Each early return inside the try skips both the LiveData post and the
                        // bottom sheet.
                        return
                    }

                    val versions = mediaContent.data?.video?.version
                    if (versions.isNullOrEmpty()) {
                        return
                    }
                    val firstVersion = mediaContent.data?.video?.version?.get(0)
                    val url = firstVersion?.url
                    // For example, a first version whose URL starts with "blob:" is never
                    // published.
                    if (url != null && url.contains("blob:")) {
                        return
                    }
                    updateTabUi?.postValue(mediaContent)
                } catch (e: Exception) {
                    // Posts null so observers clear their state; when Gson itself threw,
                    // mediaContent is still null and no sheet opens.
                    updateTabUi?.postValue(null)
                    Log.e("parseMediaContent", "parseMediaContent exception: $e")
                }

                Log.e("Parse", "showDownloadBottomSheetAfterParse $mediaContent")
                // Reached only after a successful post or a caught exception.
                mediaContent?.let { activity.showDownloadBottomSheet(it) }
        }

    }
}
