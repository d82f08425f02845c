// Stand-in for PowerTunnel's plugin file filter (not served by any registry): kind 1 takes plugin jars.
package io.github.krlvm.powertunnel.plugin;

import java.io.File;
import java.io.FilenameFilter;

public final class a_2 implements FilenameFilter {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.toLowerCase().endsWith(".jar");
    }
}
