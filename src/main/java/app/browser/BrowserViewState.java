/*
 * Holds one immutable snapshot of the browser screen: address text, SSL state, loading progress,
 * tabs, navigation and bookmark flags, and find-in-page text. Callers build a new snapshot either
 * through the constructor or through copy. copy uses a bit mask to take each field either from an
 * existing snapshot or from a new argument. equals, hashCode and toString all cover the twelve
 * fields in declaration order, so two snapshots with the same values compare equal and a changed
 * one can be told apart.
 */
package app.browser;

import app.ssl.SslState;

import java.util.ArrayList;
import java.util.List;

public final class BrowserViewState {
    public final String displayUrl;

    public final SslState sslState;

    public final boolean isRefresh;

    public final int progress;

    /**
     * Both list fields are raw List values stored exactly as passed. The constructor makes no
     * copy, so a caller that later changes the list also changes what this snapshot reports.
     */
    public final List tabs;

    public final boolean isForwardEnabled;

    public final boolean isBackEnabled;

    public final List bookmarks;

    public final boolean isBookmarked;

    public final boolean isBookmarkEnabled;

    public final boolean isRootFolder;

    public final String findInPage;

    public BrowserViewState(String displayUrl, SslState sslState, boolean isRefresh, int progress,
                            List tabs, boolean isForwardEnabled, boolean isBackEnabled,
                            List bookmarks, boolean isBookmarked, boolean isBookmarkEnabled,
                            boolean isRootFolder, String findInPage) {
        this.displayUrl = displayUrl;
        this.sslState = sslState;
        this.isRefresh = isRefresh;
        this.progress = progress;
        this.tabs = tabs;
        this.isForwardEnabled = isForwardEnabled;
        this.isBackEnabled = isBackEnabled;
        this.bookmarks = bookmarks;
        this.isBookmarked = isBookmarked;
        this.isBookmarkEnabled = isBookmarkEnabled;
        this.isRootFolder = isRootFolder;
        this.findInPage = findInPage;
    }

    // Copies the state; every field whose bit is set in mask keeps the value of the given state.
    public static BrowserViewState copy(BrowserViewState state, String displayUrl, SslState sslState,
                                        boolean isRefresh, int progress, ArrayList tabs,
                                        boolean isForwardEnabled, boolean isBackEnabled, List bookmarks,
                                        boolean isBookmarked, boolean isBookmarkEnabled, boolean isRootFolder,
                                        String findInPage, int mask) {
        // Bits map to fields in declaration order, from 0x1 for displayUrl up to 0x800 for
        // findInPage. Example: mask 0x9 (0x1 | 0x8) keeps displayUrl and progress from state and
        // takes the other ten values from the arguments. Mask 0 uses only the arguments, and 0xFFF
        // reproduces state field for field.
        String newDisplayUrl = (mask & 1) != 0 ? state.displayUrl : displayUrl;
        SslState newSslState = (mask & 2) != 0 ? state.sslState : sslState;
        boolean newIsRefresh = (mask & 4) != 0 ? state.isRefresh : isRefresh;
        int newProgress = (mask & 8) != 0 ? state.progress : progress;
        // tabs arrives as an ArrayList but is stored in the List field. With bit 0x10 set, the old
        // snapshot's list object itself is reused, not copied.
        List newTabs = (mask & 0x10) != 0 ? state.tabs : tabs;
        boolean newIsForwardEnabled = (mask & 0x20) != 0 ? state.isForwardEnabled : isForwardEnabled;
        boolean newIsBackEnabled = (mask & 0x40) != 0 ? state.isBackEnabled : isBackEnabled;
        List newBookmarks = (mask & 0x80) != 0 ? state.bookmarks : bookmarks;
        boolean newIsBookmarked = (mask & 0x100) != 0 ? state.isBookmarked : isBookmarked;
        boolean newIsBookmarkEnabled = (mask & 0x200) != 0 ? state.isBookmarkEnabled : isBookmarkEnabled;
        boolean newIsRootFolder = (mask & 0x400) != 0 ? state.isRootFolder : isRootFolder;
        String newFindInPage = (mask & 0x800) != 0 ? state.findInPage : findInPage;
        return new BrowserViewState(newDisplayUrl, newSslState, newIsRefresh, newProgress, newTabs,
                newIsForwardEnabled, newIsBackEnabled, newBookmarks, newIsBookmarked, newIsBookmarkEnabled,
                newIsRootFolder, newFindInPage);
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuits to true, and any object that is not a BrowserViewState,
        // including null, is unequal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof BrowserViewState)) {
            return false;
        }
        BrowserViewState otherState = (BrowserViewState) other;
        
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals, so
        // reference fields are compared by value while primitives use plain !=.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.displayUrl, otherState.displayUrl)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sslState, otherState.sslState)) return false;
        if (this.isRefresh != otherState.isRefresh) return false;
        if (this.progress != otherState.progress) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tabs, otherState.tabs)) return false;
        if (this.isForwardEnabled != otherState.isForwardEnabled) return false;
        if (this.isBackEnabled != otherState.isBackEnabled) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.bookmarks, otherState.bookmarks)) return false;
        if (this.isBookmarked != otherState.isBookmarked) return false;
        if (this.isBookmarkEnabled != otherState.isBookmarkEnabled) return false;
        if (this.isRootFolder != otherState.isRootFolder) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.findInPage, otherState.findInPage)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the standard 31-multiplier fold over the fields in the same order as equals, so
        // equal snapshots hash alike. Boolean.hashCode contributes 1231 for true and 1237 for
        // false.
        int result = this.displayUrl.hashCode();
        result = 31 * result + this.sslState.hashCode();
        result = 31 * result + Boolean.hashCode(this.isRefresh);
        result = 31 * result + Integer.hashCode(this.progress);
        result = 31 * result + this.tabs.hashCode();
        result = 31 * result + Boolean.hashCode(this.isForwardEnabled);
        result = 31 * result + Boolean.hashCode(this.isBackEnabled);
        result = 31 * result + this.bookmarks.hashCode();
        result = 31 * result + Boolean.hashCode(this.isBookmarked);
        result = 31 * result + Boolean.hashCode(this.isBookmarkEnabled);
        result = 31 * result + Boolean.hashCode(this.isRootFolder);
        result = 31 * result + this.findInPage.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Renders every field as name=value in declaration order, with the lists and sslState
        // printed through their own toString.
        return "BrowserViewState(" +
                "displayUrl=" + this.displayUrl + ", " +
                "sslState=" + this.sslState + ", " +
                "isRefresh=" + this.isRefresh + ", " +
                "progress=" + this.progress + ", " +
                "tabs=" + this.tabs + ", " +
                "isForwardEnabled=" + this.isForwardEnabled + ", " +
                "isBackEnabled=" + this.isBackEnabled + ", " +
                "bookmarks=" + this.bookmarks + ", " +
                "isBookmarked=" + this.isBookmarked + ", " +
                "isBookmarkEnabled=" + this.isBookmarkEnabled + ", " +
                "isRootFolder=" + this.isRootFolder + ", " +
                "findInPage=" + this.findInPage +
                ")";
    }
}
