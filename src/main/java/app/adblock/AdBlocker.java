package app.adblock;

/**
 * The ad blocker the application component hands to each TabController; the tab's WebViewClient
 * asks it about every request of a page (app.ads.BloomFilterLoader).
 */
public interface AdBlocker {
    /** True when the request to url goes to a listed ad host. */
    boolean isAd(String url);
}
