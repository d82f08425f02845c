package com.zenvolin.xnxbrowser;

import android.app.Application;

/**
 * The application. The running instance is kept in instances for the callers that reach it
 * statically.
 */
public class BrowserApp extends Application {
    public static BrowserApp instances;

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (BrowserApp.class) {
            instances = this;
        }
    }
}
