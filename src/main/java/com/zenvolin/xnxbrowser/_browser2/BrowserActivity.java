package com.zenvolin.xnxbrowser._browser2;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;


import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser.browser.activity.ThemableBrowserActivity;

/**
 * The browser screen.
 */
public class BrowserActivity extends ThemableBrowserActivity {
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
