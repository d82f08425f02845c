package app.tabs

import android.app.Activity
import android.util.Log

import com.zenvolin.xnxbrowser._browser2.BrowserActivity
import com.zenvolin.xnxbrowser._browser2.download.model.MediaContent
import com.zenvolin.xnxbrowser._browser2.proxy.ProxyItem
import com.zenvolin.xnxbrowser._browser2.tab.TabWebView
import com.zenvolin.xnxbrowser.view.TabInitializer
import com.zenvolin.xnxbrowser.view.TitledTabInitializer

import app.util.proxyHost
import app.util.proxyPort
import app.util3.AppUtils
import json.GsonParser
import strings.StringUtils

import java.util.LinkedHashMap

class BrowserTab(
    tabInitializer: TabInitializer,
    val webView: TabWebView,
    val headers: LinkedHashMap<String, String>,
    val webViewClient: TabWebViewClient,
    val webChromeClient: TabWebChromeClient,
    val activity: Activity
) {

    var isLoading = false
    var lastUrl: String? = null
    var tabView: TitledTabInitializer? = null
    val webViewId: Int

    init {
        AppUtils.setSystemProxy(webView, proxyHost, proxyPort)
        webView.settings.defaultTextEncodingName = "utf-8"
        webView.addJavascriptInterface(webView.resultCallback, "native")
        webView.resultCallback.blocker = this
        webView.webViewClient = webViewClient
        webView.webChromeClient = webChromeClient
        when (tabInitializer) {
            is TitledTabInitializer -> {
                tabView = tabInitializer
            }
            else -> {
                initTab(tabInitializer)
            }
        }
        webViewId = webView.id
    }

    fun canGoBack(): Boolean {
        return if (StringUtils.contains(getUrl(), "/files/homepage.html")) {
            false
        } else {
            webView.canGoBack()
        }
    }

    fun getTitle(): String {
        return tabView?.title ?: webView.title ?: ""
    }

    fun getUrl() = webView.url ?: ""

    fun initTab(tabInitializer: TabInitializer
    ) = tabInitializer.initialize(webView, headers)

    fun loadUrl(url: String) {
        if (!StringUtils.contains(url, "/files/homepage.html")) {
            AppUtils.setSystemProxy(webView, proxyHost, proxyPort)
            webView.loadUrl(url, headers)
        }
    }

    fun reload() {
        webView.reload()
    }

    fun applyProxy(newProxy: ProxyItem) {
        AppUtils.setSystemProxy(webView, newProxy.host, newProxy.port)
    }

    fun parseMediaContent(mediaResponseText: String) {

            (activity as BrowserActivity).let { activity ->
                val updateTabUi = activity.mediaContentData
                var mediaContent: MediaContent? = null
                // Publish the parsed content unless it has no versions or points to a blob URL
                try {
                    mediaContent = GsonParser().parse(
                        MediaContent::class.java,
                        mediaResponseText
                    ) as MediaContent?
                    if (mediaContent == null) {
                        return
                    }

                    val versions = mediaContent.data?.video?.version
                    if (versions.isNullOrEmpty()) {
                        return
                    }
                    val firstVersion = mediaContent.data?.video?.version?.get(0)
                    val url = firstVersion?.url
                    if (url != null && StringUtils.contains(url, "blob:")) {
                        return
                    }
                    updateTabUi?.e(mediaContent)
                } catch (e: Exception) {
                    updateTabUi?.e(null)
                    Log.e("parseMediaContent", "parseMediaContent exception: $e")
                }

                Log.e("Parse", "showDownloadBottomSheetAfterParse $mediaContent")
                mediaContent?.let { activity.showDownloadBottomSheet(it) }
        }

    }
}
