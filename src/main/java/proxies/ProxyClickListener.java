package proxies;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenvolin.xnxbrowser._browser2.proxy.ProxyItem;

import app.gallery.MultiTypeListAdapter;

/**
 * Click listener of a proxy row. Mode 1 (the remove word) drops the proxy from the list; modes 0
 * (the select area) and 2 (the row) pick it: the hosting activity returns it as the "proxy" extra
 * of its result and closes.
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
        if (this.mode == 1) {
            int index = this.adapter.items.indexOf(this.item);
            if (index >= 0) {
                this.adapter.items.remove(index);
                this.adapter.notifyItemRemoved(index);
            }
            return;
        }
        Context context = this.holder.itemView.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("proxy", this.item));
            activity.finish();
        }
    }
}
