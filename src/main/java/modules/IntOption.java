/*
 * Immutable wrapper around one int setting value.
 */
package modules;

/**
 * An int setting handed out by TypedHolder kind 21.
 */
public final class IntOption {
    public final int value;

    public IntOption(int value) {
        this.value = value;
    }
}
