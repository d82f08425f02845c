/*
 * Holds the views of the history screen layout, set once by the constructor: the root layout, a
 * loading progress bar, the list of history entries and the toolbar. Callers reach these views
 * through the fields rather than looking them up by id.
 */
package app.common;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of activity_history, the history picker. */
public final class ActivityHistoryBinding {
    public final RelativeLayout root;
    public final ContentLoadingProgressBar progressbar;
    public final RecyclerView recyclerHistory;
    public final Toolbar toolbar;

    public ActivityHistoryBinding(RelativeLayout root, ContentLoadingProgressBar progressbar, RecyclerView recyclerHistory, Toolbar toolbar) {
        this.root = root;
        this.progressbar = progressbar;
        this.recyclerHistory = recyclerHistory;
        this.toolbar = toolbar;
    }
}
