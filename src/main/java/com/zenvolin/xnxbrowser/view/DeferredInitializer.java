/*
 * Holds a URL and a title for a tab. When initialize is called, it loads that URL into the given
 * WebView with the supplied request headers. The title is only held here for others to read.
 */
package com.zenvolin.xnxbrowser.view;

import android.webkit.WebView;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * A tab that is not loaded until it is first selected. Until then the tab shows the stored title;
 * the presenter runs this initializer on first selection and then drops it.
 */
public final class DeferredInitializer implements TabInitializer {
    public final String url;
    public final String title;

    public DeferredInitializer(String url, String title) {
        // A null url or title throws here, at construction, not later when the page loads.
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(title, "title");
        this.url = url;
        this.title = title;
    }

    @Override
    public final void initialize(WebView webView, Map<String, String> headers) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        Intrinsics.checkNotNullParameter(headers, "headers");
        webView.loadUrl(this.url, headers);
    }
}
