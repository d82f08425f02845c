/*
 * Immutable single-field wrapper holding any object, null included, unchanged.
 */
package ce;

/**
 * One-value holder that DbAction mode 9 wraps its argument in. Which class of the obfuscated
 * package this was is not known; nothing in the app creates a DbAction of mode 9.
 */
public final class j_2 {
    public final Object value;

    public j_2(Object value) {
        this.value = value;
    }
}
