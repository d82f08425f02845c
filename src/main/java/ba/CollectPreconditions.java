/*
 * Argument check for counts and sizes that must not be negative.
 */
package ba;

/** Stands in for Guava's package-private CollectPreconditions. */
public final class CollectPreconditions {
    private CollectPreconditions() {
    }

    /**
     * Returns value unchanged when it is 0 or more. For example, -1 with name size throws "size
     * cannot be negative but was: -1".
     */
    public static int checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
