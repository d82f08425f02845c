/*
 * Bundles the two suggestion sources, bookmarks and history, with one MappingOperator for each and
 * the FunctionAdapter that merges their mapped results into one list. Every field is final and set
 * once by the constructor; the class does no work itself.
 */
package sources;

import functions.FunctionAdapter;

import history.BookmarksAndHistory;

import operators.MappingOperator;

/** Bookmark and history suggestions combined into one list by the combiner. */
public final class CombinedBookmarks {
    public final BookmarksAndHistory bookmarksAndHistory;
    public final HistoryStore historyStore;
    public final MappingOperator bookmarkMapper;
    public final MappingOperator historyMapper;
    public final FunctionAdapter combiner;

    public CombinedBookmarks(BookmarksAndHistory bookmarksAndHistory, HistoryStore historyStore,
            MappingOperator bookmarkMapper, MappingOperator historyMapper, FunctionAdapter combiner) {
        this.bookmarksAndHistory = bookmarksAndHistory;
        this.historyStore = historyStore;
        this.bookmarkMapper = bookmarkMapper;
        this.historyMapper = historyMapper;
        this.combiner = combiner;
    }
}
