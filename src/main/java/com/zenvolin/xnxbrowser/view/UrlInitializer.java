/*
 * Keeps one URL fixed at construction and loads it into whatever WebView the tab supplies, passing
 * the tab's headers through unchanged.
 */
package com.zenvolin.xnxbrowser.view;

import android.webkit.WebView;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loads one URL, with the tab's request headers.
 */
public final class UrlInitializer implements TabInitializer {
    public final String url;

    public UrlInitializer(String url) {
        // The Kotlin null check throws at once, naming the parameter, so a tab can never hold an
        // initializer without a URL.
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
    }

    @Override
    public final void initialize(WebView webView, Map<String, String> headers) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        Intrinsics.checkNotNullParameter(headers, "headers");
        webView.loadUrl(this.url, headers);
    }
}
