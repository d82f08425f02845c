// Stand-in for PowerTunnel (not served by any registry): who registers a listener with the tunnel.
package io.github.krlvm.powertunnel.sdk.plugin;

public class PluginInfo {
    private final String id;
    private final String version;
    private final int versionCode;
    private final String name;

    /**
     * Drops seven arguments and has no getters, unlike PowerTunnel's PluginInfo.
     */
    public PluginInfo(String id, String version, int versionCode, String name, String description,
                      String author, String homepage, String[] preferencesFiles, String mainClass,
                      int targetSdk, String source) {
        this.id = id;
        this.version = version;
        this.versionCode = versionCode;
        this.name = name;
    }
}
