/*
 * Handles a click on one history row. The action fixed at construction picks the path: either a
 * coroutine that deletes the item, launched on the activity's lifecycle scope, or a direct call
 * that opens the item in the activity. Every path reaches the activity through the adapter's host,
 * and a null host makes the click do nothing.
 */
package app.history2;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.zenvolin.xnxbrowser._browser2.history.HistoryActivity;

import app.gallery.MultiTypeListAdapter;

import app.logging.Logger;

import app.history.HistoryItem;

import kotlinx.coroutines.BuildersKt;

public final class HistoryClickListener implements View.OnClickListener {

    public final int action;
    public final MultiTypeListAdapter adapter;
    public final HistoryItem item;

    /**
     * The action is stored unchecked, so any value other than 0 opens the item.
     */
    public HistoryClickListener(MultiTypeListAdapter multiTypeListAdapter, HistoryItem historyItem, int action) {
        this.action = action;
        this.adapter = multiTypeListAdapter;
        this.item = historyItem;
    }

    // Action 0 deletes the history entry, every other action opens it.
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Logger.log("delete click");
                // The cast throws ClassCastException if the host is any other type.
                HistoryActivity activity = (HistoryActivity) this.adapter.host;
                if (activity != null) {
                    HistoryItem historyItem = this.item;
                    try {
                        // The lifecycle scope cancels this job when the activity is destroyed, so
                        // a pending delete can be dropped. Anything thrown while launching is
                        // swallowed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteHistoryItem(activity, historyItem, null));
                    } catch (Exception e) {}
                }
                return;
            }
            case 1: {
                HistoryActivity activity = (HistoryActivity) this.adapter.host;
                if (activity != null) {
                    activity.openHistoryItem(this.item);
                }
                return;
            }
            case 2: {
                HistoryActivity activity = (HistoryActivity) this.adapter.host;
                if (activity != null) {
                    activity.openHistoryItem(this.item);
                }
                return;
            }
            default: {
                HistoryActivity activity = (HistoryActivity) this.adapter.host;
                if (activity != null) {
                    activity.openHistoryItem(this.item);
                }
                return;
            }
        }
    }
}
