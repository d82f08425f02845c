/*
 * Runs a script in a tab's WebView after exposing the tab's media bridge to the page under the
 * given name.
 */
package app.inject

import com.zenvolin.xnxbrowser._browser2.tab.TabWebView

/**
 * Runs [script] in the page of [webView], with the tab's media bridge reachable from the page as
 * [interfaceName]: through evaluateJavascript when [eval] is set, else as a javascript: URL.
 */
internal class EvalRunnable(
    private val eval: Boolean,
    private val webView: TabWebView,
    private val interfaceName: String,
    private val script: String
) : Runnable {
    override fun run() {
        webView.addJavascriptInterface(webView.mediaBridge, interfaceName)
        if (eval) {
            // The null callback discards the value the script evaluates to.
            webView.evaluateJavascript(script, null)
        } else {
            webView.loadUrl("javascript:$script")
        }
    }
}
