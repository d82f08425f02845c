package com.zenvolin.xnxbrowser._browser2.proxy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.xnxbrowser.R;

import java.util.ArrayList;
import java.util.List;

import app.download3.TypedHolder;
import app.proxyclient.ProxyClient;

/**
 * The proxy list: loads the list from the proxy server and hands the proxy the user taps back to
 * the browser screen as the "proxy" extra of the result.
 */
public class ProxyActivity extends AppCompatActivity {
    public final ProxyAdapter proxyAdapter = new ProxyAdapter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy);
        RecyclerView list = findViewById(R.id.proxyList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(proxyAdapter);
        ProxyClient.retrofit.create(ProxyService.class).getProxies().enqueue((retrofit2.Callback) new TypedHolder(this, 0));
    }

    /** Hides the loading state and shows the list. */
    public static void showContent(ProxyActivity activity) {
        activity.findViewById(R.id.proxyLoading).setVisibility(View.GONE);
        activity.findViewById(R.id.proxyList).setVisibility(View.VISIBLE);
    }

    public static final class ProxyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ProxyActivity activity;
        public List<ProxyItem> items = new ArrayList<>();

        public ProxyAdapter(ProxyActivity activity) {
            this.activity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_proxy, parent, false);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ProxyItem item = items.get(position);
            String name = item.getName() != null ? item.getName() : item.getHost();
            ((TextView) holder.itemView.findViewById(R.id.tvHost)).setText(name);
            holder.itemView.setOnClickListener(v -> {
                activity.setResult(RESULT_OK, new Intent().putExtra("proxy", item));
                activity.finish();
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
