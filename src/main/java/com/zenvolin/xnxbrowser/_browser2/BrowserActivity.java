package com.zenvolin.xnxbrowser._browser2;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvolin.xnxbrowser.R;

/**
 * The browser screen.
 */
public class BrowserActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        webView = new WebView(this);
        ((FrameLayout) findViewById(R.id.webContainer)).addView(webView);
        if (getIntent().getData() != null) {
            webView.loadUrl(getIntent().getDataString());
        }
    }
}
