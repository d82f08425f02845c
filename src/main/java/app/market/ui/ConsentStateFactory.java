/*
 * Reads a stored consent character back by linear search over the states.
 */
package app.market.ui;

/** Reads a ConsentState from its stored character. */
public final class ConsentStateFactory {
    /** Unknown characters give UNINITIALIZED. */
    public static ConsentState fromChar(char code) {
        for (ConsentState state : ConsentState.values()) {
            if (state.code == code) {
                return state;
            }
        }
        // '1' gives GRANTED; 'x', matching none, gives UNINITIALIZED.
        return ConsentState.UNINITIALIZED;
    }
}
