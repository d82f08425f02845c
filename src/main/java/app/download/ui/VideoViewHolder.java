/*
 * Keeps the inflated binding of a finished download row together with its adapter, which the click
 * listeners use to reach the fragment and the row's views.
 */
package app.download.ui;

import androidx.appcompat.widget.v_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public final v_2 binding;
    public final DownloadListAdapter adapter;

    public VideoViewHolder(DownloadListAdapter downloadListAdapter, v_2 itemBinding) {
        super((ConstraintLayout) itemBinding.b);
        this.adapter = downloadListAdapter;
        this.binding = itemBinding;
    }
}
