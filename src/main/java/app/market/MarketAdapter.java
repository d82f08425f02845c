/*
 * Feeds a RecyclerView with app entries from the apps list, one row per entry. Row views are
 * inflated once per holder, and each bind fills them from the entry at that position. Images are
 * loaded through Glide, text comes from the entry's getters, and a click listener holding the
 * adapter, the constant 6 and the entry is attached. Both fields must be assigned before the list
 * is shown, because the item count and binding read apps directly.
 */
package app.market;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.market.AppMarket;
import com.zenvolin.xnxbrowser._browser2.market.MarketActivity;
import com.zenvolin.xnxbrowser._browser2.topsite.TopSiteClickListener;

import java.util.List;

public final class MarketAdapter extends RecyclerView.Adapter {
    public MarketActivity activity;
    public List apps;

    @Override
    public final int getItemCount() {
        return apps.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MarketViewHolder holder = (MarketViewHolder) viewHolder;
        // The list is untyped, so each element is cast to AppMarket here; an element of any other
        // type fails at this cast.
        AppMarket app = (AppMarket) apps.get(position);
        Glide.with(holder.itemView.getContext()).load(app.getFeatureGraphic()).into(holder.featureGraphicView);
        Glide.with(holder.itemView.getContext()).load(app.getIcon()).into(holder.iconView);
        // The rating is inserted as a format argument into the rate_star string resource, so its
        // layout comes from the string resource.
        holder.ratingView.setText(holder.itemView.getContext().getResources().getString(R.string.rate_star, app.getRating()));
        holder.appNameView.setText(app.getName());
        holder.developerView.setText(app.getDeveloper());
        holder.sizeView.setText(app.getSize());

        // The listener is replaced on every bind, because a recycled holder would otherwise keep
        // the listener of the entry it showed before.
        holder.itemView.setOnClickListener(new TopSiteClickListener(holder.adapter, 6, app));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The third argument of inflate is false because RecyclerView attaches the row itself;
        // attaching it here as well would add it twice.
        return new MarketViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_market, viewGroup, false));
    }
}
