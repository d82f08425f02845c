/*
 * Builds its layout by hand and wires the page view in a fixed order. onCreate inflates the root,
 * builds the binding from views found in that root and sets the root as content. It then attaches
 * the page client and the back handling, and loads the URL from the intent last.
 */
package com.zenvolin.xnxbrowser.tos;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.ads.h6_2;
import com.zenvolin.xnxbrowser.R;

import app.callbacks.BrowserWebViewClient;
import app.callbacks.LambdaDispatcher;

/**
 * Terms of service screen: the page given as the intent's data in a WebView. BrowserWebViewClient
 * kind 0 swaps binding.d (the ContentLoadingProgressBar) and binding.f (the WebView) while a page
 * loads; LambdaDispatcher kind 0 (its back callback) closes it once the TOS_AGREEMENT preference
 * is true and shows a toast until then. Nothing in the app starts it yet.
 */
public class TosActivity extends AppCompatActivity {
    public h6_2 binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_tos, null, false);
        binding = new h6_2(root, null, root.findViewById(R.id.progressBar), null, root.findViewById(R.id.webView), 9);
        setContentView(root);
        WebView webView = (WebView) binding.f;
        webView.setWebViewClient(new BrowserWebViewClient(this, 0));
        // With this activity as owner, the callback follows the activity's lifecycle; true enables
        // it from the start, so Back always goes to LambdaDispatcher.
        OnBackPressedDispatcherKt.addCallback(getOnBackPressedDispatcher(), this, true, new LambdaDispatcher(this, 0));
        // Without data nothing is loaded and the page stays empty; getDataString gives the URI in
        // string form.
        if (getIntent().getData() != null) {
            webView.loadUrl(getIntent().getDataString());
        }
    }
}
