// Stand-in for PowerTunnel (not served by any registry): loads a plugin's main class from its file.
package io.github.krlvm.powertunnel.plugin;

import java.io.File;

public interface PluginInjector {
    Class<?> inject(File file, String className) throws ClassNotFoundException;
}
