package app.market.ui;

/** Reads a LoadState from its stored character. */
public final class LoadStateFactory {
    /** Unknown characters give UNINITIALIZED. */
    public static LoadState fromChar(char code) {
        for (LoadState state : LoadState.values()) {
            if (state.code == code) {
                return state;
            }
        }
        return LoadState.UNINITIALIZED;
    }
}
