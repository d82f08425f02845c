/*
 * Defines the single step a tab runs to give its WebView its first content, with the tab's headers
 * passed in.
 */
package com.zenvolin.xnxbrowser.view;

import android.webkit.WebView;

import java.util.Map;

/**
 * Puts the first content into a tab's WebView: a URL, an internal page or a window the page asked
 * for. BrowserTab runs it when the tab is created, or later on first selection when it is a
 * {@link DeferredInitializer}.
 */
public interface TabInitializer {
    void initialize(WebView webView, Map<String, String> headers);
}
