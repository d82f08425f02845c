/*
 * Exposes one shared instance of the base singleton.
 */
package work;

public final class DefaultInstance extends app.browser.util.BaseSingleton {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
