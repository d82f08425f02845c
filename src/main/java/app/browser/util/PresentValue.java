/*
 * A fixed holder whose value is set once at construction and read through the public final field.
 */
package app.browser.util;

/**
 * An optional value that is there; DefaultInstance.INSTANCE stands for one that is not.
 */
public final class PresentValue extends BaseSingleton {
    public final Object value;

    public PresentValue(Object value) {
        this.value = value;
    }
}
