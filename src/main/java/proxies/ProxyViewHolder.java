/*
 * Looks up the proxy row's child views once, when the holder is created, so binding can set them
 * without searching the view tree again.
 */
package proxies;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.xnxbrowser.R;

import app.gallery.MultiTypeListAdapter;

/**
 * Holds the child views of one proxy row (layout item_proxy), together with the adapter that
 * created it.
 */
public final class ProxyViewHolder extends RecyclerView.ViewHolder {

    public final MultiTypeListAdapter adapter;

    public final LinearLayout selectButton;

    public final ImageView flagView;

    public final TextView countryName;

    public final ImageView checkIcon;

    public final TextView removeButton;

    public ProxyViewHolder(MultiTypeListAdapter adapter, View view) {
        // super keeps the row view as itemView, which ProxyClickListener reads to reach the
        // hosting Activity.
        super(view);
        this.adapter = adapter;
        // Each cast must match the view type in the layout, or the constructor throws
        // ClassCastException. An id missing from the layout leaves its field null.
        this.selectButton = (LinearLayout) view.findViewById(R.id.layoutItemProxy);
        this.flagView = (ImageView) view.findViewById(R.id.ivFlag);
        // Filled from the view with id tvHost.
        this.countryName = (TextView) view.findViewById(R.id.tvHost);
        this.checkIcon = (ImageView) view.findViewById(R.id.checkboxProxy);
        this.removeButton = (TextView) view.findViewById(R.id.removeProxy);
    }
}
