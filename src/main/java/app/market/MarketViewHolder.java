/*
 * Holds the views of one market row and the adapter that created it. All six child views are
 * looked up once, when the row is inflated, so binding a recycled row only sets their contents.
 */
package app.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.xnxbrowser.R;

public final class MarketViewHolder extends RecyclerView.ViewHolder {
    public final MarketAdapter adapter;
    public final TextView appNameView;
    public final TextView developerView;
    public final ImageView featureGraphicView;
    public final ImageView iconView;
    public final TextView ratingView;
    public final TextView sizeView;

    public MarketViewHolder(MarketAdapter adapter, View itemView) {
        super(itemView);
        // The adapter is kept so that binding code can reach it from the holder.
        this.adapter = adapter;
        // Each lookup returns null if the inflated layout has no view with that id, and binding
        // would then fail when it uses that field.
        appNameView = itemView.findViewById(R.id.app_name);
        developerView = itemView.findViewById(R.id.developer);
        ratingView = itemView.findViewById(R.id.rating);
        featureGraphicView = itemView.findViewById(R.id.featuredGraphic);
        iconView = itemView.findViewById(R.id.icon);
        sizeView = itemView.findViewById(R.id.size);
    }
}
