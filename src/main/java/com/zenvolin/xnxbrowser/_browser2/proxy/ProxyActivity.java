/*
 * Shows a list of proxies fetched from the server when the screen opens. onCreate puts an empty
 * adapter on the RecyclerView and enqueues the request, whose answer goes to a TypedHolder of kind
 * 0 that holds this activity. showContent is static and takes the activity, so code outside the
 * class can swap the loading view for the list.
 */
package com.zenvolin.xnxbrowser._browser2.proxy;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.xnxbrowser.R;

import java.util.ArrayList;

import app.download3.TypedHolder;
import app.gallery.MultiTypeListAdapter;
import app.proxyclient.ProxyClient;

/**
 * The proxy list: loads the list from the proxy server; a tapped row (proxies.ProxyClickListener)
 * hands its proxy back to the browser screen as the "proxy" extra of the result.
 */
public class ProxyActivity extends AppCompatActivity {
    /** The proxy rows (MultiTypeListAdapter's default kind); TypedHolder fills it from the server. */
    public final MultiTypeListAdapter proxyAdapter = new MultiTypeListAdapter(2);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy);
        RecyclerView list = findViewById(R.id.proxyList);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty and stays empty until the server's answer is handled.
        proxyAdapter.items = new ArrayList<>();
        list.setAdapter(proxyAdapter);
        // Retrofit runs the request off the main thread and calls the callback back on the main
        // thread, so the callback may touch views.
        ProxyClient.retrofit.create(ProxyService.class).getProxies().enqueue((retrofit2.Callback) new TypedHolder(this, 0));
    }

    /** Hides the loading state and shows the list. */
    public static void showContent(ProxyActivity activity) {
        activity.findViewById(R.id.proxyLoading).setVisibility(View.GONE);
        activity.findViewById(R.id.proxyList).setVisibility(View.VISIBLE);
    }
}
