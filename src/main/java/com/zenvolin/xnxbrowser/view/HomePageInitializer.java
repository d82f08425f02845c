/*
 * Creates the page behind the home tab. buildPage writes a minimal HTML document, with an empty
 * body and the app name as title, into the app's files directory and returns its file URL.
 * initialize runs that write on the disk scheduler and loads the URL on the main scheduler with
 * the given headers. Every build rewrites the file, so the title always follows the current app
 * name string.
 */
package com.zenvolin.xnxbrowser.view;

import android.app.Application;
import android.webkit.WebView;

import com.zenvolin.xnxbrowser.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the home page. The browser draws its home screen (top sites) natively over the web
 * container; the tab itself holds the local page files/homepage.html, which the presenter and the
 * tab recognise by that path (no back history, never reloaded as a web URL).
 */
public final class HomePageInitializer implements TabInitializer {
    /**
     * One constant for the file name, so the file written here and any check of its path agree.
     */
    public static final String FILE_NAME = "homepage.html";

    public final Application application;
    public final Scheduler diskScheduler;
    public final Scheduler mainScheduler;

    public HomePageInitializer(Application application, Scheduler diskScheduler, Scheduler mainScheduler) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(diskScheduler, "diskScheduler");
        Intrinsics.checkNotNullParameter(mainScheduler, "mainScheduler");
        this.application = application;
        this.diskScheduler = diskScheduler;
        this.mainScheduler = mainScheduler;
    }

    /**
     * Writes the page into the app's files directory (replacing an older copy) and returns its
     * file URL, for example "file:///data/user/0/<package>/files/homepage.html".
     */
    public final String buildPage() throws IOException {
        String title = this.application.getString(R.string.app_name);
        File file = new File(this.application.getFilesDir(), FILE_NAME);
        // Opened without append, so each build starts from an empty file instead of adding a
        // second document; opening throws IOException if the file cannot be written.
        FileWriter writer = new FileWriter(file, false);
        try {
            // htmlEncode escapes characters such as < and & in the app name, so the title cannot
            // break the markup.
            writer.write("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                    + "<title>" + android.text.TextUtils.htmlEncode(title) + "</title></head><body></body></html>");
        } finally {
            // Closed in finally, so a failed write still releases the file handle while the
            // IOException goes on to the caller.
            writer.close();
        }
        // getFilesDir is absolute, so its path begins with a slash and the prefix yields a
        // three-slash file URL.
        return "file://" + file.getPath();
    }

    @Override
    public final void initialize(WebView webView, Map<String, String> headers) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        Intrinsics.checkNotNullParameter(headers, "headers");
        // The page is a local file; WebView refuses file URLs unless file access is on.
        webView.getSettings().setAllowFileAccess(true);
        // fromCallable turns an IOException from buildPage into an error signal, which
        // ON_ERROR_MISSING routes to RxJavaPlugins.onError; the WebView then loads nothing.
        Single.fromCallable(this::buildPage)
                .subscribeOn(this.diskScheduler)
                .observeOn(this.mainScheduler)
                .subscribe(url -> webView.loadUrl(url, headers), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);
    }
}
