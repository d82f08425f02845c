/*
 * The four codes are distinct, so ConsentStateFactory.fromChar maps each back to one state.
 */
package app.market.ui;

/** Measurement SDK consent value (not served); each state is stored as one character. */
public enum ConsentState {
    UNINITIALIZED('-'),
    POLICY('+'),
    DENIED('0'),
    GRANTED('1');

    public final char code;

    ConsentState(char code) {
        this.code = code;
    }
}
