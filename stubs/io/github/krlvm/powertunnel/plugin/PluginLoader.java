// Stand-in for PowerTunnel (not served by any registry): loads plugins into the tunnel. The
// stand-in tunnel runs no traffic through plugins, so the files are left unloaded.
package io.github.krlvm.powertunnel.plugin;

import io.github.krlvm.powertunnel.PowerTunnel;
import io.github.krlvm.powertunnel.sdk.exceptions.ProxyStartException;

import java.io.File;

public final class PluginLoader {
    private PluginLoader() {
    }

    public static void loadPlugins(File[] files, PowerTunnel server, PluginInjector injector) throws ProxyStartException {
    }
}
