package v4;

import java.io.IOException;

/**
 * Thrown by a v4.k reader that has no byte left (private in Glide's DefaultImageHeaderParser).
 */
public final class EndOfFileException extends IOException {
    public EndOfFileException() {
        super("Unexpectedly reached end of a file");
    }
}
