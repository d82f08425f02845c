/*
 * Caches the row's text1 TextView once per holder, so binding only has to set its text.
 */
package simplelist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Row of a plain text list (simple_list_item): one text view, android:id/text1. */
public final class SimpleItemHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public SimpleItemHolder(View itemView) {
        super(itemView);
        // Stays null if the row layout has no text1 view.
        this.textView = itemView.findViewById(android.R.id.text1);
    }
}
