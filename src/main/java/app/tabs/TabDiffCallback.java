package app.tabs;

import androidx.recyclerview.widget.DiffUtil;

import app.download.DownloadItem;
import app.items.ListItem;

/**
 * kind selects the element type: 0 and 1 are TabViewState, 2 is ListItem, and 3 or above is
 * DownloadItem. Lists of any other type fail on the casts.
 */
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
                same = ((ListItem) obj).equals((ListItem) obj2);
                break;
            case 3:
                same = ((DownloadItem) obj).equals((DownloadItem) obj2);
                break;
            default:
                same = ((DownloadItem) obj).equals((DownloadItem) obj2);
                break;
        }
        return same;
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        boolean same;
        switch (this.kind) {
            case 0:
                same = ((TabViewState) obj).id == ((TabViewState) obj2).id;
                break;
            case 1:
                same = ((TabViewState) obj).id == ((TabViewState) obj2).id;
                break;
            case 2:
                same = ((ListItem) obj).equals((ListItem) obj2);
                break;
            case 3:
                same = ((DownloadItem) obj).id == ((DownloadItem) obj2).id;
                break;
            default:
                same = ((DownloadItem) obj).id == ((DownloadItem) obj2).id;
                break;
        }
        return same;
    }
}
