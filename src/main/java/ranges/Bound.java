/*
 * Immutable holder of one double value, one end of a range.
 */
package ranges;

/**
 * Stands in for the library bound type that TypedHolder kind 26 pairs into a range: one value.
 */
public final class Bound {
    public final double value;

    public Bound(double value) {
        this.value = value;
    }
}
