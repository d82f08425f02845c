package app.history;

/**
 * The browsing history store (HistoryDatabase); callers reach its table through the database.
 */
public interface HistoryRepository {
    /**
     * Records a visit to the page: its row takes the title and the current time, or a new row is
     * added when the page has none. Runs on the caller's thread (the database scheduler).
     */
    void visitHistoryEntry(String url, String title);
}
