/*
 * Routes a WebView navigation by URL scheme. shouldOverrideLoading keeps web and in-page schemes
 * in the WebView, reloads web URLs itself when extra headers must travel with them, and hands
 * every other scheme to another app through the activity. intent: URLs go through startIntentUrl,
 * which limits them to browsable targets and falls back to an http or https page they name when no
 * app accepts them. Both paths end in the private startActivity, which turns a missing or refused
 * target into false instead of an exception.
 */
package app.tabs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import java.net.URISyntaxException;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Decides what happens when a page navigates. Web pages stay in the tab; links with another scheme
 * (intent:, mailto:, tel:, market: ...) are handed to the app that handles them.
 */
public final class UrlHandler {
    /**
     * The activity other apps are launched from.
     */
    public final Activity activity;

    public UrlHandler(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /**
     * Returns true when the navigation was handled here and the WebView must not load url itself.
     * Web URLs load in the tab; with extra headers they are loaded here so the headers go along.
     */
    public final boolean shouldOverrideLoading(WebView webView, String url, Map<String, String> headers) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(headers, "headers");
        // A URL without a scheme, such as a relative path, gives null here and is left to the
        // WebView.
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null) {
            return false;
        }
        switch (scheme.toLowerCase(java.util.Locale.ROOT)) {
            case "http":
            case "https":
                // Without headers the WebView's own load is enough, so false. With headers,
                // loading here and returning true stops the WebView from loading the same URL a
                // second time without them.
                if (headers.isEmpty()) {
                    return false;
                }
                webView.loadUrl(url, headers);
                return true;
            // These schemes are resolved by the WebView itself and are never sent out of the app.
            case "about":
            case "javascript":
            case "file":
            case "data":
            case "blob":
                return false;
            case "intent":
                return startIntentUrl(webView, url);
            default:
                // Covers mailto:, tel:, market: and any unknown scheme. The result is true even
                // when no app takes the link, so the WebView never tries to render such a URL.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
        }
    }

    /**
     * An intent: URL opens its app; when no app takes it, the page's browser_fallback_url is loaded
     * instead, if it has one.
     */
    private boolean startIntentUrl(WebView webView, String url) {
        Intent intent;
        try {
            // An intent: URL that can't be parsed is dropped with true, so the page neither loads
            // it nor leaves the tab.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            Log.e("UrlHandler", "Bad intent URL: " + url);
            return true;
        }
        // Only browsable activities may be started from a web page.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // With the explicit component and the selector cleared, the system resolves the intent
        // only by action, data and the browsable category, so a page cannot name a particular
        // activity.
        intent.setComponent(null);
        intent.setSelector(null);
        if (!startActivity(intent)) {
            String fallbackUrl = intent.getStringExtra("browser_fallback_url");
            // Only web fallbacks are loaded. A javascript: or intent: fallback is ignored, and the
            // tab stays where it was.
            if (fallbackUrl != null && (fallbackUrl.startsWith("http://") || fallbackUrl.startsWith("https://"))) {
                webView.loadUrl(fallbackUrl);
            }
        }
        // The result is true on every path, so the intent: URL itself is never loaded as a page.
        return true;
    }

    private boolean startActivity(Intent intent) {
        try {
            this.activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.e("UrlHandler", "No app for " + intent.getData());
            return false;
        }
    }
}
