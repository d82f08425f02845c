package ba;

/** Stands in for the Guava immutable collection DefaultTrackSelector's track factory returns. */
public abstract class ImmutableCollection {
}
