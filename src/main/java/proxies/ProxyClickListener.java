/*
 * Handles a tap on a proxy row. It decides which proxy to return, records whether a proxy is now
 * in use, and hands the pick back to the activity showing the list.
 */
package proxies;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenvolin.xnxbrowser._browser2.proxy.ProxyItem;

import app.gallery.MultiTypeListAdapter;
import app.inject.DbAction;

/**
 * Click listener of a proxy row. Modes 0 (the select area) and 2 (the row) pick the row's proxy;
 * mode 1 (the remove word) drops the proxy in use by picking one without a host, which the browser
 * stores and applies like any other, so pages go direct again. The hosting activity returns the
 * pick as the "proxy" extra of its result and closes.
 */
public final class ProxyClickListener implements View.OnClickListener {
    public final ProxyViewHolder holder;
    public final ProxyItem item;
    public final MultiTypeListAdapter adapter;
    public final int mode;

    public ProxyClickListener(ProxyViewHolder holder, ProxyItem item, MultiTypeListAdapter adapter, int mode) {
        this.holder = holder;
        this.item = item;
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Mode 1 swaps the row's item for a fresh empty one; modes 0 and 2 take the same branch.
        ProxyItem picked = this.mode == 1 ? new ProxyItem() : this.item;
        // DbAction's default mode stores IS_PROXY_ENABLE.
        new DbAction(22).invoke(this.mode != 1);
        Context context = this.holder.itemView.getContext();
        // Only an Activity context can take a result. Under any other context the tap still stores
        // the flag but returns nothing and closes nothing.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("proxy", picked));
            activity.finish();
        }
    }
}
