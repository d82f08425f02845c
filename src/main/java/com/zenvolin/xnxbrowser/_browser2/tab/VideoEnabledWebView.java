/*
 * WebView that registers a VideoEndBridge, built around itself, as the JavaScript object
 * "_VideoEnabledWebView" before any page or data load. It also turns JavaScript on whenever a
 * WebChromeClient is set. Each of the four load overrides calls ensureJavascriptInterface first,
 * so the bridge is in place for the first page loaded.
 */
package com.zenvolin.xnxbrowser._browser2.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.tabs.VideoEndBridge;

import java.util.Map;

public class VideoEnabledWebView extends WebView {
    public static final int DEFAULT_MODE = 0;
    /**
     * Set once the bridge is registered, so later loads do not register it again.
     */
    public boolean javascriptInterfaceAdded = false;

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void ensureJavascriptInterface() {
        if (javascriptInterfaceAdded) return;
        addJavascriptInterface(new VideoEndBridge(this), "_VideoEnabledWebView");
        javascriptInterfaceAdded = true;
    }

    @Override
    public final void loadData(String data, String mimeType, String encoding) {
        ensureJavascriptInterface();
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public final void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        ensureJavascriptInterface();
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public final void loadUrl(String url) {
        ensureJavascriptInterface();
        super.loadUrl(url);
    }

    @Override
    public final void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        ensureJavascriptInterface();
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public final void setWebChromeClient(WebChromeClient client) {
        // With JavaScript enabled here, pages shown with a chrome client can run scripts that
        // reach the registered bridge.
        getSettings().setJavaScriptEnabled(true);
        super.setWebChromeClient(client);
    }
}
