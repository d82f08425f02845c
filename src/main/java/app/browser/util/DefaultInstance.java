package app.browser.util;

/**
 * Holds one instance in INSTANCE, created once when the class initializes.
 */
public final class DefaultInstance extends BaseSingleton {

    public static final DefaultInstance INSTANCE;

    static {
        DefaultInstance baseSingleton = new DefaultInstance();
        INSTANCE = baseSingleton;
    }

}
