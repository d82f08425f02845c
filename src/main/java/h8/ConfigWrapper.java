/*
 * Pairs an instance with the one SharedConfig it was built with; the reference never changes
 * afterwards.
 */
package h8;

/**
 * An instance that works with the shared configuration.
 */
public final class ConfigWrapper {
    public final SharedConfig config;

    public ConfigWrapper(SharedConfig config) {
        this.config = config;
    }
}
