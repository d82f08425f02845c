/*
 * provideSearchEngine picks an engine in three steps: the custom URL, then an entry of ENGINES by
 * the user's choice, then the server's stored number when the user chose nothing (0). Numbers run
 * from 1, so choice n means ENGINES[n - 1]. With six engines, CUSTOM is 7, one past the last
 * engine number.
 */
package app.engine;

import android.content.SharedPreferences;

import app.value.UserPreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gives the search engine that typed text which is no address is sent to: the one the user picked
 * in the settings (UserPreferences.searchChoice: one of ENGINES, or CUSTOM for the user's own
 * search URL, UserPreferences.searchQueryUrl), else the one whose number the app's server picked
 * at start (SEARCH_ENGINE in the default preferences, see SearchEngineCallback), Google for 1, for
 * no choice yet and for a number this version does not know.
 */
public final class SearchEngineProvider {
    public static final SearchEngine[] ENGINES = {
            new SearchEngine("Google", "https://www.google.com/search?q="),
            new SearchEngine("Bing", "https://www.bing.com/search?q="),
            new SearchEngine("Yahoo", "https://search.yahoo.com/search?p="),
            new SearchEngine("DuckDuckGo", "https://duckduckgo.com/?q="),
            new SearchEngine("Yandex", "https://yandex.com/search/?text="),
            new SearchEngine("Baidu", "https://www.baidu.com/s?wd=")
    };

    /** UserPreferences.searchChoice for the user's own search URL. */
    public static final int CUSTOM = ENGINES.length + 1;

    public final SharedPreferences preferences;
    public final UserPreferences userPreferences;

    public SearchEngineProvider(SharedPreferences preferences, UserPreferences userPreferences) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.preferences = preferences;
        this.userPreferences = userPreferences;
    }

    /** Read on every call, so a choice the server sends later applies to the next search. */
    public final SearchEngine provideSearchEngine() {
        int choice = this.userPreferences.getSearchChoice();
        if (choice == CUSTOM) {
            // The user's URL is both the title and the query URL of this engine.
            return new SearchEngine(this.userPreferences.getSearchQueryUrl(), this.userPreferences.getSearchQueryUrl());
        }
        if (choice == 0) {
            // Only a user choice of 0 falls back to the server's number; a missing stored number
            // reads as 1.
            choice = this.preferences.getInt("SEARCH_ENGINE", 1);
        }
        // For example 4 gives ENGINES[3], while a stored 0, a negative number or 9 all give
        // ENGINES[0].
        return choice >= 1 && choice <= ENGINES.length ? ENGINES[choice - 1] : ENGINES[0];
    }

    /**
     * A search engine: its name and the query URL that the encoded search text is appended to.
     */
    public static final class SearchEngine {
        public final String title;
        public final String queryUrl;

        /**
         * Both values must be non-null or the check throws, so a null custom search URL fails
         * here.
         */
        public SearchEngine(String title, String queryUrl) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(queryUrl, "queryUrl");
            this.title = title;
            this.queryUrl = queryUrl;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getQueryUrl() {
            return this.queryUrl;
        }
    }
}
