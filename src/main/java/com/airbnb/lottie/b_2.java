/*
 * Runs one of three background steps when an Rx source calls call(), with kind choosing the step
 * and a and c holding that step's two inputs in the order the class comment lists them. The
 * two-argument constructor fixes kind 4, and every kind other than 2 and 3 falls through to the
 * history delete. Kind 3 answers with a Single rather than a list, so the caller has to flatten it
 * into its own stream. Opening a tab builds and configures the web view, registers it with the
 * controller's pager, and then swaps in a longer copy of the controller's tab list.
 */
package com.airbnb.lottie;

import android.app.Activity;
import android.view.View;
import android.webkit.WebSettings;

import com.zenvolin.xnxbrowser._browser2.tab.TabWebView;
import com.zenvolin.xnxbrowser.view.TabInitializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import app.bookmarks.BookmarkLoader;
import app.bookmarks.BookmarkModel;
import app.bookmarkstate.BookmarkState;
import app.gesture.TouchListenerBroadcaster;
import app.history.HistoryDatabase;
import app.tabs.BrowserContext;
import app.tabs.BrowserTab;
import app.tabs.TabController;
import app.tabs.TabWebChromeClient;
import app.tabs.TabWebViewClient;
import app.util.AppUtilsKt;
import io.reactivex.Single;
import kotlin.Unit;

/**
 * The app's background steps, each a Callable run by an Rx source; kind selects the step:
 * 2 (TabController, TabInitializer) opens a new tab and returns it,
 * 3 (BookmarkState, BookmarkModel) gives the folders to list with that folder's bookmarks (a Single),
 * 4 (url, HistoryDatabase) deletes that page from the history.
 */
public final class b_2 implements Callable<Object> {
    /**
     * Untyped because its class depends on kind; call() casts it, so a mismatched pair fails there
     * with ClassCastException.
     */
    public final Object a;
    public final int kind;
    public final Object c;

    public b_2(Object a, int kind, Object c) {
        this.a = a;
        this.kind = kind;
        this.c = c;
    }

    /**
     * Shortcut for the history delete: kind 4, with the URL in a and the database in c.
     */
    public b_2(String url, HistoryDatabase historyDatabase) {
        this(url, 4, historyDatabase);
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 2:
                return openTab((TabController) this.a, (TabInitializer) this.c);
            case 3: {
                // Folders exist only at the root, so only the root list shows them, after its
                // bookmarks; any other folder adds nothing.
                BookmarkState state = (BookmarkState) this.a;
                // An empty title marks the root folder; for example, a state titled "Work" gets
                // Single.just(emptyList()) and lists no folders.
                if (state.getTitle().length() == 0) {
                    return Single.fromCallable(new BookmarkLoader((BookmarkModel) this.c, 0));
                }
                return Single.just(Collections.emptyList());
            }
            default: {
                // Reached for kind 4 and for any kind the switch does not name.
                HistoryDatabase historyDatabase = (HistoryDatabase) this.c;
                // The URL goes in as a bound selection argument, so quotes in it need no escaping;
                // every history row whose URL equals it exactly is removed, and if none matches
                // nothing is deleted.
                historyDatabase.getDatabase().delete(HistoryDatabase.TABLE_HISTORY, HistoryDatabase.KEY_URL + " = ?", new String[]{(String) this.a});
                // Unit is returned because the step has no result for the caller to use.
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds the tab's web view with its clients and touch relay, registers the view with the
     * pager and appends the tab to the controller's list (a new list, so holders of the old one
     * are not changed under them).
     */
    private static BrowserTab openTab(TabController controller, TabInitializer initializer) {
        // The controller's BrowserContext supplies the activity the view is created in and the
        // user preferences read below.
        BrowserContext browserContext = controller.getWebViewFactory();
        Activity activity = browserContext.activity;
        TabWebView webView = new TabWebView(activity);
        // The id is the tab's id: the pager finds the view by it when the tab is selected.
        webView.setId(View.generateViewId());
        // One broadcaster is both the view's tag and its touch listener, so code holding only the
        // view can reach it through getTag() to add listeners of its own.
        TouchListenerBroadcaster touchListeners = new TouchListenerBroadcaster();
        webView.setTag(touchListeners);
        webView.setOnTouchListener(touchListeners);
        WebSettings settings = webView.getSettings();
        // These settings apply to this view alone and are repeated for each new tab; the user
        // agent, text zoom and encoding are read from the preferences when the tab is created.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setUserAgentString(AppUtilsKt.resolveUserAgent(browserContext.userPreferences, activity.getApplication()));
        settings.setTextZoom(browserContext.userPreferences.getTextZoom());
        settings.setDefaultTextEncodingName(browserContext.userPreferences.getTextEncoding());
        // Added before the clients are attached, so the pager already holds the view when the tab
        // is built below.
        controller.tabPager.listeners.add(webView);

        // One header map is handed to both the web view client and the tab, so entries either side
        // puts in are seen by the other; LinkedHashMap keeps them in insertion order.
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        TabWebViewClient webViewClient = new TabWebViewClient(activity, controller.getUrlHandler(), controller.getMediaDetector(), headers);
        // The ad blocker is set on the client after construction but before the tab is built with
        // it.
        webViewClient.adBlocker = controller.getAdBlocker();
        TabWebChromeClient webChromeClient = new TabWebChromeClient(activity);
        BrowserTab tab = new BrowserTab(initializer, webView, headers, webViewClient, webChromeClient, activity);
        // With two tabs open, the new list holds three, and the new tab is last at index 2.
        ArrayList<Object> tabs = new ArrayList<>((List<?>) controller.tabs);
        tabs.add(tab);
        controller.tabs = tabs;
        return tab;
    }
}
