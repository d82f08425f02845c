/*
 * Holds an item view's binding so bind calls can reach its child views; the binding's b field, a
 * ConstraintLayout, becomes the holder's item view.
 */
package app.media.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.h6_2;

/**
 * ViewHolder for version items in the RecyclerView
 */
public final class VersionViewHolder extends RecyclerView.ViewHolder {
    public final h6_2 binding;

    public VersionViewHolder(h6_2 binding) {
        super((ConstraintLayout) binding.b);
        this.binding = binding;
    }
}
