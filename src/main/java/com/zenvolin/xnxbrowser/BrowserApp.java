package com.zenvolin.xnxbrowser;

import android.app.Application;

import app.startup.AdsInitCoroutine;
import app.startup.EdgeToEdgeLifecycle;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The application. The running instance is kept in instances for the callers that reach it
 * statically. On creation it sets up the window of every activity and starts the ads SDK off the
 * main thread.
 */
public class BrowserApp extends Application {
    public static BrowserApp instances;

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (BrowserApp.class) {
            instances = this;
        }
        registerActivityLifecycleCallbacks(new EdgeToEdgeLifecycle());
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new AdsInitCoroutine(this, null));
    }
}
