/*
 * Fills a tab with the downloads page. initialize allows file URLs on the WebView, subscribes to
 * the factory's page build, and loads the URL it emits with the tab's headers. Null for any field
 * or argument throws at once through the Kotlin null checks.
 */
package com.zenvolin.xnxbrowser.view;

import android.webkit.WebView;

import java.util.Map;

import app.pages.PageFactory;
import io.reactivex.Scheduler;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the downloads page: the page is built on the disk scheduler and loaded on the main one.
 */
public final class DownloadPageInitializer implements TabInitializer {
    public final PageFactory downloadPageFactory;
    /**
     * File work stays off the main thread, and the WebView is touched only on mainScheduler, since
     * it must be used on the thread that created it.
     */
    public final Scheduler diskScheduler;
    public final Scheduler mainScheduler;

    public DownloadPageInitializer(PageFactory downloadPageFactory, Scheduler diskScheduler, Scheduler mainScheduler) {
        Intrinsics.checkNotNullParameter(downloadPageFactory, "downloadPageFactory");
        Intrinsics.checkNotNullParameter(diskScheduler, "diskScheduler");
        Intrinsics.checkNotNullParameter(mainScheduler, "mainScheduler");
        this.downloadPageFactory = downloadPageFactory;
        this.diskScheduler = diskScheduler;
        this.mainScheduler = mainScheduler;
    }

    @Override
    public final void initialize(WebView webView, Map<String, String> headers) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        Intrinsics.checkNotNullParameter(headers, "headers");
        // The page is a local file; WebView refuses file URLs unless file access is on.
        webView.getSettings().setAllowFileAccess(true);
        // Each call builds the page anew; ON_ERROR_MISSING sends a failed build to
        // RxJavaPlugins.onError, and the WebView is left as it was.
        this.downloadPageFactory.buildPage()
                .subscribeOn(this.diskScheduler)
                .observeOn(this.mainScheduler)
                .subscribe(url -> webView.loadUrl(url, headers), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);
    }
}
