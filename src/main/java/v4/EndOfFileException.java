/*
 * Checked IOException with one fixed message; callers catch it like any other read failure.
 */
package v4;

import java.io.IOException;

/**
 * Thrown by an ImageHeaderReader that has no byte left (private in Glide's DefaultImageHeaderParser).
 */
public final class EndOfFileException extends IOException {
    public EndOfFileException() {
        super("Unexpectedly reached end of a file");
    }
}
