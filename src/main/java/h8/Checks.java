/*
 * check throws NullPointerException on null, so a provider can never hand out a null value.
 */
package h8;

/**
 * Argument checks.
 */
public final class Checks {
    private Checks() {
    }

    public static void check(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
