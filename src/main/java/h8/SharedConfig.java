package h8;

/**
 * Configuration shared by every instance that ServiceFactory.createInstance wraps.
 */
public class SharedConfig {
}
