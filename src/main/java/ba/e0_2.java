package ba;

import java.util.Arrays;

/**
 * Stands in for Guava ImmutableList's package-private factory (asImmutableList): j keeps the
 * first size elements of the array; b is the empty list.
 */
public class e0_2 extends r0 {
    public static final c0 b = new c0(new Object[0]);

    public final Object[] elements;

    e0_2(Object[] elements) {
        this.elements = elements;
    }

    public static e0_2 j(int size, Object[] elements) {
        return size == 0 ? b : new e0_2(Arrays.copyOf(elements, size));
    }
}
