/*
 * ImmutableList subclass used for the shared EMPTY list, which holds zero elements.
 */
package ba;

/** Stands in for Guava's package-private RegularImmutableList (the empty list's class). */
public final class RegularImmutableList extends ImmutableList {
    RegularImmutableList(Object[] elements) {
        super(elements);
    }
}
