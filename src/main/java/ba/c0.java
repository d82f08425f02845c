package ba;

/** Stands in for Guava's package-private RegularImmutableList (the empty list's class). */
public final class c0 extends e0_2 {
    c0(Object[] elements) {
        super(elements);
    }
}
