/*
 * Runs the tunnel as a started, unbound service. onStartCommand creates the manager once, with
 * callbacks that turn status changes and errors into broadcasts, and queues the start on a single
 * worker thread. onDestroy queues the stop on that same thread, so a stop never overtakes its
 * start. The controller's shared state is set to STOPPED when the service goes.
 */
package com.syvalix.dohp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.proxy.controller.ProxyController;
import app.proxy.model.ProxyState;
import io.github.krlvm.powertunnel.PowerTunnel;
import io.github.krlvm.powertunnel.sdk.proxy.ProxyAddress;
import io.github.krlvm.powertunnel.sdk.proxy.ProxyStatus;
import proxy.ProxyManager;
import proxy.ServerTask;

/**
 * The local DNS-over-HTTPS tunnel. The first start command builds the ProxyManager and starts the
 * tunnel on a worker thread (ServerTask 0), reporting STARTING; destroying the service stops it (ServerTask 1). Status
 * changes and failures are broadcast to this package.
 */
public class ProxyService extends Service {
    public static final String ACTION_STATUS = "com.syvalix.dohp.broadcast.STATUS";
    public static final String ACTION_FAILURE = "com.syvalix.dohp.broadcast.FAILURE";
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 8085;

    /**
     * A single thread, so start and stop tasks run in the order they are queued.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private ProxyManager manager;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients reach the service through start commands and its
        // broadcasts.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated start commands skip all of this, so the tunnel starts at most once per service
        // instance.
        if (manager == null) {
            // setPackage limits each broadcast to receivers in this app; the status or error
            // arrives as its string form in the "value" extra.
            manager = new ProxyManager(this,
                    status -> sendBroadcast(new Intent(ACTION_STATUS).setPackage(getPackageName()).putExtra("value", String.valueOf(status))),
                    error -> sendBroadcast(new Intent(ACTION_FAILURE).setPackage(getPackageName()).putExtra("value", String.valueOf(error))),
                    new ArrayList());
            manager.tunnel = new PowerTunnel(new ProxyAddress(HOST, PORT), getFilesDir());
            // ProxyManager rewrites configs/dns.ini before the tunnel starts; the folder must exist.
            File configs = new File(getFilesDir(), "configs");
            if (!configs.isDirectory() && !configs.mkdirs()) {
                Log.e("ProxyService", "Unable to create " + configs);
            }
            // STARTING is reported on the calling thread before the worker runs, so listeners see
            // it even if the start then fails.
            manager.onStatusChange.accept(ProxyStatus.STARTING);
            worker.execute(new ServerTask(manager, 0));
        }
        // START_STICKY asks the system to restart the service after it is killed; a restarted
        // instance builds a fresh manager.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (manager != null) {
            worker.execute(new ServerTask(manager, 1));
        }
        // shutdown still runs the stop task queued just above, but accepts no new work.
        worker.shutdown();
        // Set at once, before the queued stop has finished.
        ProxyController.state = ProxyState.STOPPED;
        super.onDestroy();
    }
}
