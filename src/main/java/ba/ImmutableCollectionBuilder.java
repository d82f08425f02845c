/*
 * Capacity growth rule for array-backed builders.
 */
package ba;

/** Stands in for Guava's package-private ImmutableCollection.Builder.expandedCapacity. */
public final class ImmutableCollectionBuilder {
    private ImmutableCollectionBuilder() {
    }

    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        // A negative minCapacity means the caller's size arithmetic overflowed.
        if (minCapacity < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
        // Grows by half plus one, and at least to minCapacity.
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        // Example: an old capacity of 10 grows to 16. If 40 is needed, the highest bit of 39 is
        // 32, which doubled gives 64, the next power of two at or above minCapacity.
        if (newCapacity < minCapacity) {
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        // Growth past Integer.MAX_VALUE wraps negative, so it is capped at MAX_VALUE.
        return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
    }
}
