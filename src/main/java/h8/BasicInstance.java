package h8;

/**
 * An instance that needs no configuration.
 */
public final class BasicInstance {
}
