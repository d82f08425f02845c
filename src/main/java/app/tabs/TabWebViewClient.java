/*
 * Sits between one tab's WebView and the rest of the browser: the WebView calls these overrides,
 * which update the SSL fields and push values into four PublishSubjects for subscribers.
 * onPageStarted resets the SSL state unless the page is the one whose certificate failed, and
 * onReceivedSslError marks that page INVALID and cancels the load. onPageFinished and
 * doUpdateVisitedHistory publish whether the tab can go back and forward. Navigation decisions go
 * to UrlHandler together with the tab's extra headers, and subresource requests to blocked hosts
 * get an empty body. shouldInterceptRequest runs on a background thread and reads only the
 * blockers, never the SSL fields.
 */
package app.tabs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvolin.xnxbrowser._browser2.tab.TabWebView;

import java.io.ByteArrayInputStream;
import java.util.Map;

import app.adblock.AdBlocker;
import app.browser.ImageBlocker;
import app.inject.TabLifecycleHelper;
import app.ssl.SslState;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * The WebViewClient of one tab. It reports what the page does as streams the presenter combines
 * into the screen state (URL, SSL state, back and forward), routes navigations through the
 * UrlHandler, drops requests to blocked hosts and starts the page scripts of the site.
 */
public final class TabWebViewClient extends WebViewClient {
    public final Activity activity;
    public final UrlHandler urlHandler;
    public final TabLifecycleHelper scriptHelper;
    /**
     * These extra request headers are passed to UrlHandler with every navigation decision.
     */
    public final Map<String, String> headers;
    /** The application's ad blocker, set by the tab that makes this client; may be null. */
    public AdBlocker adBlocker;
    /**
     * A PublishSubject emits only to current subscribers, so a late subscriber reads getSslState
     * for the latest value.
     */
    private final PublishSubject<SslState> sslStateSubject = PublishSubject.create();
    private final PublishSubject<String> urlSubject = PublishSubject.create();
    private final PublishSubject<Boolean> goBackSubject = PublishSubject.create();
    private final PublishSubject<Boolean> goForwardSubject = PublishSubject.create();
    /**
     * Starts at EMPTY until the first page starts or a certificate error arrives.
     */
    private SslState sslState = SslState.EMPTY;
    /**
     * Null except while the failed page is current.
     */
    private SslError sslError;
    // The page whose certificate failed; its state stays INVALID while that page reloads.
    private String urlWithSslError;

    /**
     * scriptHelper is not checked and may be null; every use below tests it first.
     */
    public TabWebViewClient(Activity activity, UrlHandler urlHandler, TabLifecycleHelper scriptHelper, Map<String, String> headers) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(urlHandler, "urlHandler");
        Intrinsics.checkNotNullParameter(headers, "headers");
        this.activity = activity;
        this.urlHandler = urlHandler;
        this.scriptHelper = scriptHelper;
        this.headers = headers;
    }

    /** Emits the SSL state of every page that starts and of every certificate error. */
    public final PublishSubject<SslState> getSslStateObservable() {
        return this.sslStateSubject;
    }

    /** The SSL state of the current page. */
    public final SslState getSslState() {
        return this.sslState;
    }

    /** The certificate error of the current page, or null. */
    public final SslError getSslError() {
        return this.sslError;
    }

    /** Emits the URL of every page that starts, finishes or changes the history. */
    public final PublishSubject<String> getUrlObservable() {
        return this.urlSubject;
    }

    /**
     * Emits whether back navigation is possible after each finished page or history change; it is
     * false on the local home page.
     */
    public final PublishSubject<Boolean> getGoBackObservable() {
        return this.goBackSubject;
    }

    /**
     * Emits canGoForward at the same moments the back value is emitted.
     */
    public final PublishSubject<Boolean> getGoForwardObservable() {
        return this.goForwardSubject;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        super.onPageStarted(view, url, favicon);
        // The URL is emitted before the SSL decision, so subscribers see the new address first.
        this.urlSubject.onNext(url);
        if (!url.equals(this.urlWithSslError)) {
            this.urlWithSslError = null;
            this.sslError = null;
            // An https page is VALID until an error says otherwise, and any other scheme gets
            // EMPTY.
            this.sslState = URLUtil.isHttpsUrl(url) ? SslState.VALID : SslState.EMPTY;
        }
        // The state is emitted for every started page, even when it has not changed.
        this.sslStateSubject.onNext(this.sslState);
        TabLifecycleHelper scriptHelper = this.scriptHelper;
        // Scripts are stored by domain: the page's host looks its script up.
        String host = UrlUtils.extractHost(android.net.Uri.parse(url));
        // Scripts start only with a helper, a TabWebView and a page host, so a page without a host
        // gets no script.
        if (scriptHelper != null && view instanceof TabWebView && host != null) {
            // pending is set to "start" before the launch, and onPageFinished later sets it to
            // "finish".
            scriptHelper.pending.setValue("start");
            // The completion callback does nothing.
            scriptHelper.launchInLifecycle((TabWebView) view, host, () -> Unit.INSTANCE);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        super.onPageFinished(view, url);
        this.urlSubject.onNext(url);
        // Back and forward are published only after the load ends, when the history includes the
        // page.
        publishNavigation(view, url);
        if (view instanceof TabWebView) {
            ImageBlocker blocker = ((TabWebView) view).blocker;
            if (blocker != null) {
                // Images are hidden once the page has finished loading, because the document must
                // exist by then.
                blocker.hideImages(view, url);
            }
            TabLifecycleHelper scriptHelper = this.scriptHelper;
            if (scriptHelper != null) {
                scriptHelper.pending.setValue("finish");
            }
        }
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.doUpdateVisitedHistory(view, url, isReload);
        // Pages that change their address without loading (history.pushState) are followed too.
        if (url != null) {
            // Without this, an address changed by script would never reach the URL field or the
            // back button.
            this.urlSubject.onNext(url);
            publishNavigation(view, url);
        }
    }

    /** The local home page has no history to go back to, whatever the WebView holds. */
    private void publishNavigation(WebView view, String url) {
        this.goBackSubject.onNext(!url.contains("/files/homepage.html") && view.canGoBack());
        this.goForwardSubject.onNext(view.canGoForward());
    }

    /**
     * A page with a bad certificate is not shown: the load is cancelled and the state turns
     * INVALID, so the URL bar can tell the user why.
     */
    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(error, "error");
        Log.e("TabWebViewClient", "SSL error " + error.getPrimaryError() + " for " + error.getUrl());
        this.sslError = error;
        // The failed URL is remembered so that onPageStarted keeps INVALID when that same page
        // loads again.
        this.urlWithSslError = error.getUrl();
        this.sslState = SslState.INVALID;
        this.sslStateSubject.onNext(this.sslState);
        // Cancelling stops the load instead of showing the page despite the certificate error.
        handler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        // Returning true stops the WebView from loading the URL itself; UrlHandler decides.
        return this.urlHandler.shouldOverrideLoading(view, request.getUrl().toString(), this.headers);
    }

    @Override
    @SuppressWarnings("deprecation")
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        return this.urlHandler.shouldOverrideLoading(view, url, this.headers);
    }

    /**
     * Requests of a page to blocked hosts (the image blocker's or the ad blocker's) get an empty
     * answer. The page itself always loads. Runs on a WebView background thread, so only the
     * blocker's host set and the ad blocker are read here.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        // Main-frame requests are never blocked, so only a page's subresources can be dropped.
        if (!request.isForMainFrame() && view instanceof TabWebView) {
            ImageBlocker blocker = ((TabWebView) view).blocker;
            String host = request.getUrl().getHost();
            // The image-blocker test is grouped by && and joined to the ad-blocker test by ||;
            // Boolean.TRUE.equals also treats a null answer as not blocked.
            if (blocker != null && host != null && Boolean.TRUE.equals(blocker.isHostBlocked(host))
                    || this.adBlocker != null && this.adBlocker.isAd(request.getUrl().toString())) {
                // A new empty stream is made for each request, because a stream can be read only
                // once.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
            }
        }
        // The default returns null, which lets the WebView fetch the resource normally.
        return super.shouldInterceptRequest(view, request);
    }
}
