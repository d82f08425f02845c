package v4;

import java.io.IOException;

/**
 * Thrown by a v4.k reader that has no byte left (private in Glide's DefaultImageHeaderParser).
 */
public final class j_2 extends IOException {
    public j_2() {
        super("Unexpectedly reached end of a file");
    }
}
