package com.zenvolin.xnxbrowser._browser2.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.BrowserActivity;

/**
 * The launcher: shows the splash layout, then opens the browser screen with the intent it was
 * started with.
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        openBrowser();
    }

    public void openBrowser() {
        Intent intent = new Intent(this, BrowserActivity.class);
        intent.setData(getIntent().getData());
        startActivity(intent);
        finish();
    }
}
