/*
 * Minimal immutable list. asImmutableList copies the first size slots of an array, or returns the
 * shared EMPTY when size is 0.
 */
package ba;

import java.util.Arrays;

/**
 * Stands in for Guava ImmutableList's package-private factory: asImmutableList keeps the first
 * size elements of the array; EMPTY is the empty list.
 */
public class ImmutableList extends ImmutableCollection {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(new Object[0]);

    public final Object[] elements;

    ImmutableList(Object[] elements) {
        this.elements = elements;
    }

    public static ImmutableList asImmutableList(int size, Object[] elements) {
        // Because of the copy, later writes to elements don't show in the list. A size above the
        // array length pads with nulls, and a negative size throws NegativeArraySizeException from
        // Arrays.copyOf.
        return size == 0 ? EMPTY : new ImmutableList(Arrays.copyOf(elements, size));
    }
}
