/*
 * Immutable holder. Rows stored by DownloadModel never have null fields, since its columns are NOT
 * NULL, while DownloadLookup's fallback has an empty size.
 */
package app.downloads;

/**
 * One row of the download table: the url, the file title and the size text shown for it.
 */
public final class DownloadItem {
    public final String url;
    public final String title;
    public final String contentSize;

    public DownloadItem(String url, String title, String contentSize) {
        this.url = url;
        this.title = title;
        this.contentSize = contentSize;
    }
}
