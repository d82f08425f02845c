/*
 * Holds one mutable service reference, null until something assigns it.
 */
package u7;

/**
 * Play services client whose bound service app.download3.TypedHolder kind 9 calls (not served).
 */
public final class c_2 {
    public Object service;
}
