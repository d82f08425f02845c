/*
 * Static slot for the SharedConfig, null until something assigns it.
 */
package h8;

/**
 * Holds the shared configuration once it has been set.
 */
public final class ConfigHolder {
    public static SharedConfig config;

    private ConfigHolder() {
    }
}
