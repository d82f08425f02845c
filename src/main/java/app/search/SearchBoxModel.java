/*
 * Stateless decision helper that relies only on the two URL checks in MediaUtils.
 */
package app.search;

import app.browser.util.MediaUtils;

/**
 * Decides what the URL field shows for a page: nothing on the home page, the page title on the
 * browser's own pages, and the address on web pages.
 */
public final class SearchBoxModel {
    public final String getDisplayContent(String url, String title, boolean isLoading) {
        // && binds tighter than ||, so an internal page that is also special falls through to the
        // title branch.
        if (url == null || url.length() == 0 || MediaUtils.isInternalPage(url) && !MediaUtils.isSpecialUrl(url)) {
            return "";
        }
        if (MediaUtils.isSpecialUrl(url)) {
            // A special page shows nothing while it loads or when it has no title.
            return title != null && !isLoading ? title : "";
        }
        return url;
    }
}
