/*
 * Wraps a TypedHolder and uses its primary view as the item view, so primary must be a
 * LinearLayout or construction throws ClassCastException.
 */
package app.ribbon;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.common.TypedHolder;

public final class RibbonViewHolder extends RecyclerView.ViewHolder {
    public final TypedHolder binding;

    public RibbonViewHolder(TypedHolder typedHolder) {
        super((LinearLayout) typedHolder.primary);
        this.binding = typedHolder;
    }
}
