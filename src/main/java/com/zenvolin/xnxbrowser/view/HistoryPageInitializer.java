/*
 * Fills a tab with the history page. initialize allows file URLs on the WebView, asks the provider
 * for a freshly built page, and loads the URL it emits with the tab's request headers. The three
 * fields are fixed at construction; null for any of them, or for initialize's arguments, throws at
 * once through the Kotlin null checks.
 */
package com.zenvolin.xnxbrowser.view;

import android.webkit.WebView;

import java.util.Map;

import app.history.HistoryPageProvider;
import io.reactivex.Scheduler;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the history page: the page is built on the disk scheduler and loaded on the main one.
 */
public final class HistoryPageInitializer implements TabInitializer {
    public final HistoryPageProvider historyPageFactory;
    /**
     * File work stays off the main thread, and the WebView is touched only on mainScheduler, since
     * it must be used on the thread that created it.
     */
    public final Scheduler diskScheduler;
    public final Scheduler mainScheduler;

    public HistoryPageInitializer(HistoryPageProvider historyPageFactory, Scheduler diskScheduler, Scheduler mainScheduler) {
        Intrinsics.checkNotNullParameter(historyPageFactory, "historyPageFactory");
        Intrinsics.checkNotNullParameter(diskScheduler, "diskScheduler");
        Intrinsics.checkNotNullParameter(mainScheduler, "mainScheduler");
        this.historyPageFactory = historyPageFactory;
        this.diskScheduler = diskScheduler;
        this.mainScheduler = mainScheduler;
    }

    /**
     * Each call starts its own build and load, and the emitted item is cast to String before
     * loading.
     */
    @Override
    public final void initialize(WebView webView, Map<String, String> headers) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        Intrinsics.checkNotNullParameter(headers, "headers");
        // The page is a local file; WebView refuses file URLs unless file access is on.
        webView.getSettings().setAllowFileAccess(true);
        // A failed build leaves the tab as it is; the error goes to the Rx error handler.
        this.historyPageFactory.buildPage()
                .subscribeOn(this.diskScheduler)
                .observeOn(this.mainScheduler)
                .subscribe(url -> webView.loadUrl((String) url, headers), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);
    }
}
