/*
 * Supplies DiffUtil item comparisons for several list types, chosen by the kind passed in: kinds 0
 * and 1 compare TabViewState, kind 2 BookmarkItem, and kind 3 or any other kind DownloadModel. The
 * objects given must be of that type, or the casts throw.
 */
package app.tabs;

import androidx.recyclerview.widget.DiffUtil;

import com.ketch.DownloadModel;
import app.bookmarks.model.BookmarkItem;

public final class TabDiffCallback extends DiffUtil.ItemCallback {
    public final int kind;

    public TabDiffCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        boolean same;
        switch (this.kind) {
            case 0:
                same = ((TabViewState) obj).equals((TabViewState) obj2);
                break;
            case 1:
                same = ((TabViewState) obj).equals((TabViewState) obj2);
                break;
            case 2:
                same = ((BookmarkItem) obj).equals((BookmarkItem) obj2);
                break;
            case 3:
                same = ((DownloadModel) obj).equals((DownloadModel) obj2);
                break;
            default:
                same = ((DownloadModel) obj).equals((DownloadModel) obj2);
                break;
        }
        return same;
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        boolean same;
        switch (this.kind) {
            // Tabs are identified by id, so a tab whose title or icon changes stays the same item
            // with changed contents and is rebound in place.
            case 0:
                same = ((TabViewState) obj).id == ((TabViewState) obj2).id;
                break;
            case 1:
                same = ((TabViewState) obj).id == ((TabViewState) obj2).id;
                break;
            case 2:
                // Full equality decides bookmark identity, so an edited bookmark counts as one
                // item removed and another inserted, and items that pass here are always equal in
                // contents too.
                same = ((BookmarkItem) obj).equals((BookmarkItem) obj2);
                break;
            case 3:
                // Downloads, like tabs, are matched by id alone.
                same = ((DownloadModel) obj).id == ((DownloadModel) obj2).id;
                break;
            default:
                same = ((DownloadModel) obj).id == ((DownloadModel) obj2).id;
                break;
        }
        return same;
    }
}
