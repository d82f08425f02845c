/*
 * Backs a RecyclerView in one of two modes chosen by the constructor argument, and every adapter
 * method switches on that same value. In mode 0 the items are an ArrayList of RibbonView
 * instances. Each row inflates item_ribbon and, on bind, has its container emptied and then filled
 * with the ribbon at that position. In any other mode rows inflate item_proxy and are wrapped in
 * ProxyViewHolder.
 */
package app.ribbon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.xnxbrowser.R;
import com.skydoves.androidribbon.RibbonView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.common.TypedHolder;

import proxy.ProxyViewHolder;

import zg.r_2;

// viewType 0 shows a list of ribbons, any other value a list of proxies.
public final class RibbonProxyAdapter extends RecyclerView.Adapter {
    public Object items;
    public final int viewType;

    /**
     * Only mode 1 leaves items null; every other mode, 0 included, starts with an empty ArrayList.
     */
    public RibbonProxyAdapter(int i) {
        this.viewType = i;
        switch (i) {
            case 1:
                return;
            default:
                this.items = new ArrayList();
                return;
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return ((ArrayList) this.items).size();
            default:
                r_2 proxyList = (r_2) this.items;
                proxyList.getClass();
                return 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.viewType) {
            case 0:
                RibbonViewHolder ribbonViewHolder = (RibbonViewHolder) holder;
                Intrinsics.checkNotNullParameter(ribbonViewHolder, "holder");
                // The list is read by position, so i must be within its current size or get throws
                // IndexOutOfBoundsException.
                RibbonView ribbonView = (RibbonView) ((ArrayList)  this.items).get(i);
                Intrinsics.checkNotNullParameter(ribbonView, "ribbonView");
                // Here the binding's secondary view is the same LinearLayout as the row root, as
                // built in onCreateViewHolder.
                TypedHolder typedHolder =    ribbonViewHolder.binding;
                ((LinearLayout) typedHolder.secondary).removeAllViews();
                ((LinearLayout) typedHolder.secondary).addView(ribbonView);
                return;
            default:
                ProxyViewHolder proxyViewHolder = (ProxyViewHolder) holder;
                Intrinsics.checkNotNullParameter(proxyViewHolder, "holder");
                ((r_2) this.items).get(i);
                throw null;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                Intrinsics.checkNotNullExpressionValue(from, "LayoutInflater.from(parent.context)");
                // attachToRoot is false because RecyclerView attaches the row itself; the parent
                // is passed only so the layout params resolve.
                View viewInflate = from.inflate(R.layout.item_ribbon, viewGroup, false);
                if (viewInflate == null) {
                    throw new NullPointerException("rootView");
                }
                LinearLayout linearLayout = (LinearLayout) viewInflate;
                // The same LinearLayout goes in as both primary and secondary: it becomes the item
                // view and is also the container that bind fills.
                return new RibbonViewHolder(new TypedHolder(linearLayout, 24, linearLayout));
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // Inflated without attaching, as in the ribbon branch.
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_proxy, viewGroup, false);
                Intrinsics.checkNotNull(itemView);
                ProxyViewHolder proxyViewHolder = new ProxyViewHolder(itemView);
                View viewFindViewById =  itemView.findViewById(R.id.ivFlag);
                // Each lookup is checked at once, so item_proxy must contain all five ids or row
                // creation fails.
                Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
                ImageView imageView = (ImageView) viewFindViewById;

                View viewFindViewById2 =  itemView.findViewById(R.id.proxy_holder);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
                ConstraintLayout constraintLayout = (ConstraintLayout) viewFindViewById2;

                View viewFindViewById3 = itemView.findViewById(R.id.layoutItemProxy);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
                LinearLayout linearLayout2 = (LinearLayout) viewFindViewById3;
                View viewFindViewById4 =  itemView.findViewById(R.id.tvHost);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
                TextView textView = (TextView) viewFindViewById4;
                View viewFindViewById5 = itemView.findViewById(R.id.checkboxProxy);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(...)");
                ImageView imageView2 = (ImageView) viewFindViewById5;

                return proxyViewHolder;
        }
    }
}
