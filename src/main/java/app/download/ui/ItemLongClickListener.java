package app.download.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.m0_2;
import androidx.recyclerview.widget.r1_2;

import work.g0_2;
import downloads.ProgressFragment;
import downloads.ProgressItemViewHolder;
import downloads.ProgressListAdapter;
import downloads.ProgressMenuBuilder;
import model.DownloadItem;

/**
 * Long-press handler for two lists. Mode 0 expects a DownloadListAdapter with a
 * ProgressViewHolder. Any other mode expects a ProgressListAdapter with a ProgressItemViewHolder.
 * A mismatch throws ClassCastException.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final m0_2 adapter;
    public final DownloadItem item;
    public final r1_2 holder;

    public ItemLongClickListener(m0_2 adapter, DownloadItem downloadItem, r1_2 holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = downloadItem;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0:
                DownloadListAdapter downloadListAdapter = (DownloadListAdapter) this.adapter;
                AllFilesFragment allFilesFragment = downloadListAdapter.listener;
                if (allFilesFragment != null) {
                    DownloadItem downloadItem = this.item;
                    r1_2 viewHolder = this.holder;
                    // The binding adapter position is read at press time, so the delete acts on
                    // the row's current index.
                    int bindingAdapterPosition = ((ProgressViewHolder) viewHolder).getBindingAdapterPosition();
                    e6.d_2 popup = g0_2.C(new DeleteMenuBuilder(view, downloadItem, allFilesFragment, bindingAdapterPosition, 0));
                    Context context = view.getContext();
                    popup.e(context, view);
                }
                break;
            default:
                ProgressFragment progressFragment = ((ProgressListAdapter) this.adapter).listener;
                if (progressFragment != null) {
                    DownloadItem downloadItem2 = this.item;
                    r1_2 viewHolder2 = this.holder;
                    int bindingAdapterPosition2 = ((ProgressItemViewHolder) viewHolder2).getBindingAdapterPosition();
                    e6.d_2 popup2 = g0_2.C(new ProgressMenuBuilder(view, downloadItem2, progressFragment, bindingAdapterPosition2, 0));
                    Context context2 = view.getContext();
                    popup2.e(context2, view);
                }
                break;
        }
        // Always consumes the long press, even when no listener is attached and nothing is shown.
        return true;
    }
}
