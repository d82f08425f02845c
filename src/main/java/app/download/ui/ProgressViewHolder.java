/*
 * Keeps the inflated binding of a row for an unfinished download together with its adapter, so
 * binding code and listeners can reach the row's views and the adapter's fragment.
 */
package app.download.ui;

import androidx.appcompat.widget.d3_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ProgressViewHolder extends RecyclerView.ViewHolder {
    public final d3_2 binding;
    public final DownloadListAdapter adapter;

    public ProgressViewHolder(DownloadListAdapter downloadListAdapter, d3_2 progressBinding) {
        super((ConstraintLayout) progressBinding.a);
        this.adapter = downloadListAdapter;
        this.binding = progressBinding;
    }
}
