/*
 * Starts or stops the manager's PowerTunnel, depending on action: 0 starts it and any other value
 * stops it. Starting registers the manager as a listener, loads plugins, starts the tunnel and
 * reports RUNNING. It then registers a StatusForwarder, so later status changes reach
 * onStatusChange.
 */
package proxy;

import android.content.Intent;
import android.util.Log;

import com.syvalix.dohp.service.ProxyService;

import io.github.krlvm.powertunnel.PowerTunnel;
import io.github.krlvm.powertunnel.plugin.PluginLoader;
import io.github.krlvm.powertunnel.sdk.exceptions.ProxyStartException;
import io.github.krlvm.powertunnel.sdk.plugin.PluginInfo;
import io.github.krlvm.powertunnel.sdk.proxy.ProxyStatus;

import app.plugin.PluginLoader2;

public final class ServerTask implements Runnable {
   public final int action;
   public final ProxyManager manager;
   public ServerTask(ProxyManager manager,int action) {
      this.action = action;
      this.manager = manager;
   }
   @Override
   public final void run() {
      switch(action) {
      case 0:
         ProxyManager proxyManager = manager;
         String logTag = proxyManager.logTag;

         ProxyService service = proxyManager.service;
         Log.e(logTag, "Starting server...");
         PowerTunnel currentTunnel = proxyManager.tunnel;
         PluginInfo pluginInfo = proxyManager.pluginInfo;
         // The manager is registered before start, so its callbacks see the status changes made
         // while the tunnel starts.
         if (currentTunnel != null) {
            currentTunnel.registerServerListener(pluginInfo, proxyManager);
         }

         try {
            PluginLoader.loadPlugins(PluginLoader2.listPluginFiles(service), proxyManager.tunnel, new PluginLoader2(service));
         } catch (ProxyStartException e) {
            Log.e(logTag, "Failed to start server: " + e.getMessage(), e);
            proxyManager.onError.accept(e.getMessage());
            // A plugin failure reports its message through onError and skips starting the tunnel.
            break;
         }

         try {
            PowerTunnel startingTunnel = proxyManager.tunnel;
            if (startingTunnel != null) {
               startingTunnel.start();
            }

            // RUNNING is reported even when tunnel is null, because start is skipped rather than
            // failing.
            proxyManager.onStatusChange.accept(ProxyStatus.RUNNING);
            PowerTunnel runningTunnel = proxyManager.tunnel;
            if (runningTunnel != null) {
               runningTunnel.registerServerListener(pluginInfo, new StatusForwarder(proxyManager));
            }

            Log.e(logTag, "Server started");
         } catch (Exception e) {
             Log.e(logTag, "Ex " + e);
             // Any exception from starting is reported as a failure broadcast limited to this
             // app's own package.
             service.sendBroadcast(new Intent(ProxyService.ACTION_FAILURE).setPackage(service.getPackageName()).putExtra("value",
                     "FORCE_STARTED"));
         }
         break;
      default:
         PowerTunnel tunnel = manager.tunnel;
         if (tunnel != null) {
            // With no tunnel, the stop does nothing.
            tunnel.stop(true);
         }
      }
   }
}
