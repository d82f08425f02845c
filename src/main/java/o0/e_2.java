/*
 * Holds one mutable field, b, which can hold any type.
 */
package o0;

/**
 * Library holder whose b field app.download3.TypedHolder kind 17 takes (not served).
 */
public final class e_2 {
    public Object b;
}
