/*
 * Contract of a probabilistic set: a false from mightContain can be relied on, but a true only
 * means maybe.
 */
package bloom;

/**
 * A set that may answer "maybe" for an item never put but never "no" for one that was (the
 * ad-block hosts bloom filter).
 */
public interface Filter {
    void put(Object item);

    boolean mightContain(Object item);
}
