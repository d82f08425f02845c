/*
 * RecyclerView adapter that shows each top site as a favicon loaded with Glide plus a site name.
 * Each bound row gets a TopSiteClickListener of type 0, which calls TopSiteViewHolder.onSiteClick.
 * That method reads the adapter's current TopSiteAdapterCallback at click time and hands it the
 * clicked TopSite. The adapter holds the site list by reference, and addSites replaces it
 * wholesale.
 */
package com.zenvolin.xnxbrowser._browser2.topsite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenvolin.xnxbrowser.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TopSiteAdapter extends RecyclerView.Adapter<TopSiteAdapter.TopSiteViewHolder> {
    /**
     * This is the same list object the caller passed in. Changes made to it outside addSites are
     * not shown until the adapter is notified.
     */
    private List<TopSite> sites;
    /**
     * May be null, in which case clicks are ignored. Setting it after rows are bound still takes
     * effect, because it is read on each click.
     */
    private TopSiteAdapter.TopSiteAdapterCallback siteAdapterCallback;

    public interface TopSiteAdapterCallback {
        void onTopSiteClick(TopSite topSite);
    }

    public final class TopSiteViewHolder extends RecyclerView.ViewHolder {
        private final ImageView favicon;
        private final TextView siteName;

        public TopSiteViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View faviconView = itemView.findViewById(R.id.content_image);
            Intrinsics.checkNotNullExpressionValue(faviconView, "findViewById(...)");
            this.favicon = (ImageView) faviconView;
            View nameView = itemView.findViewById(R.id.text);
            Intrinsics.checkNotNullExpressionValue(nameView, "findViewById(...)");
            this.siteName = (TextView) nameView;
        }

        public static void onSiteClick(TopSiteAdapter adapter, TopSite site, View view) {
            notifySiteClick(adapter, site, view);
        }

        private static final void notifySiteClick(TopSiteAdapter adapter, TopSite site, View view) {
            TopSiteAdapterCallback siteAdapterCallback = adapter.getSiteAdapterCallback();
            if (siteAdapterCallback != null) {
                siteAdapterCallback.onTopSiteClick(site);
            }
        }

        public final void bind(TopSite site) {
            Intrinsics.checkNotNullParameter(site, "site");
            Glide.with(this.itemView.getContext()).load(site.getFavicon()).into(this.favicon);
            this.siteName.setText(site.getSiteName());
            // The new listener replaces the one from the row's previous binding, so a recycled row
            // reports the site it now shows.
            this.itemView.setOnClickListener(new TopSiteClickListener(TopSiteAdapter.this, 0, site));
        }
    }

    public TopSiteAdapter(List<TopSite> sites) {
        Intrinsics.checkNotNullParameter(sites, "sites");
        this.sites = sites;
    }

    /**
     * Replaces rather than appends: the new list takes the old one's place and every row is
     * rebound.
     */
    public final void addSites(List<TopSite> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.sites = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.sites.size();
    }

    public final TopSiteAdapterCallback getSiteAdapterCallback() {
        return this.siteAdapterCallback;
    }

    public final void setSiteAdapterCallback(TopSiteAdapterCallback topSiteAdapterCallback) {
        this.siteAdapterCallback = topSiteAdapterCallback;
    }

    @Override
    public void onBindViewHolder(TopSiteViewHolder topSiteViewHolder, int position) {
        Intrinsics.checkNotNullParameter(topSiteViewHolder, "holder");
        topSiteViewHolder.bind(this.sites.get(position));
    }

    @Override
    public TopSiteViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the row's layout params are resolved.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_top_site, viewGroup, false);
        Intrinsics.checkNotNull(itemView);
        return new TopSiteViewHolder(itemView);
    }
}
