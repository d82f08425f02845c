package app.browser.util;

/**
 * Empty abstract base with no members; DefaultInstance extends it.
 */
public abstract class BaseSingleton {

}
