package app.history;

/**
 * The browsing history store (HistoryDatabase); callers reach its table through the database.
 */
public interface HistoryRepository {
}
