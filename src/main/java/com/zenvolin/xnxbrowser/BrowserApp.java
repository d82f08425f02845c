package com.zenvolin.xnxbrowser;

import android.app.Application;

import app.heartbeat.ServiceFactory;
import app.startup.AdsInitCoroutine;
import app.startup.EdgeToEdgeLifecycle;
import di.ApplicationComponent;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The application. The running instance is kept in instances; callers reach it statically
 * through Companion.getApp(). On creation it builds the application component, sets up the
 * window of every activity and starts the ads SDK off the main thread.
 */
public class BrowserApp extends Application {
    public static final ServiceFactory Companion = new ServiceFactory(0);
    public static BrowserApp instances;

    public ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (BrowserApp.class) {
            instances = this;
        }
        applicationComponent = new ApplicationComponent(this);
        registerActivityLifecycleCallbacks(new EdgeToEdgeLifecycle());
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new AdsInitCoroutine(this, null));
    }
}
