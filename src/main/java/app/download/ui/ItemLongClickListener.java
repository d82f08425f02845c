/*
 * Handles a long press by opening a one-item Delete popup for a download row. It reads the
 * fragment from the adapter and the row position from the holder at press time. It passes both,
 * with the item, to DeleteMenuBuilder in mode 0, which builds the menu, section and item. Mode 0
 * and every other mode run the same steps. onLongClick returns true in every case, so the press is
 * consumed and no click follows.
 */
package app.download.ui;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilderKt;
import com.ketch.DownloadModel;

/**
 * Long-press handler for the downloads list. Both modes expect a DownloadListAdapter with a
 * ProgressViewHolder; a mismatch throws ClassCastException.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    /**
     * Any value is accepted; both branches build the same menu.
     */
    public final int mode;
    /**
     * Declared as ListAdapter but cast to DownloadListAdapter on each press.
     */
    public final ListAdapter adapter;
    public final DownloadModel item;
    public final RecyclerView.ViewHolder holder;

    public ItemLongClickListener(ListAdapter adapter, DownloadModel downloadItem, RecyclerView.ViewHolder holder, int mode) {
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
                AllFilesFragment allFilesFragment = downloadListAdapter.fragment;
                // With no fragment attached nothing is shown, but the press is still reported as
                // handled.
                if (allFilesFragment != null) {
                    DownloadModel downloadItem = this.item;
                    // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) while the
                    // row is being removed, and that value is passed on unchanged.
                    int bindingAdapterPosition = ((ProgressViewHolder) this.holder).getBindingAdapterPosition();
                    com.github.zawadz88.materialpopupmenu.MaterialPopupMenu popup = MaterialPopupMenuBuilderKt.popupMenu(new DeleteMenuBuilder(view, downloadItem, allFilesFragment, bindingAdapterPosition, 0));
                    popup.show(view.getContext(), view);
                }
                break;
            default:
                AllFilesFragment progressFragment = ((DownloadListAdapter) this.adapter).fragment;
                if (progressFragment != null) {
                    DownloadModel downloadItem2 = this.item;
                    int bindingAdapterPosition2 = ((ProgressViewHolder) this.holder).getBindingAdapterPosition();
                    com.github.zawadz88.materialpopupmenu.MaterialPopupMenu popup2 = MaterialPopupMenuBuilderKt.popupMenu(new DeleteMenuBuilder(view, downloadItem2, progressFragment, bindingAdapterPosition2, 0));
                    popup2.show(view.getContext(), view);
                }
                break;
        }
        return true;
    }
}
