/*
 * Wraps a download row's view binding so the adapter can reach the row's child views; the
 * binding's field b, a ConstraintLayout, becomes the item view.
 */
package app.gallery;

import androidx.appcompat.widget.v_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class DownloadViewHolder extends RecyclerView.ViewHolder {
    public final v_2 binding;

    public DownloadViewHolder(v_2 binding) {
        super((ConstraintLayout) binding.b);
        this.binding = binding;
    }
}
