/*
 * Immutable row value: HistoryDatabase.fromCursor builds it from a query row, and the history page
 * step renders it as one list entry.
 */
package app.history;

/**
 * One visited page of the history table: its url, title and visit time in milliseconds.
 */
public final class HistoryItem {
    public final String url;
    public final String title;
    public final long dateMillis;

    public HistoryItem(String url, String title, long dateMillis) {
        this.url = url;
        this.title = title;
        this.dateMillis = dateMillis;
    }
}
