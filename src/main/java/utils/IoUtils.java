/*
 * Static close helper for cleanup paths where a failure to close must not replace the caller's
 * outcome.
 */
package utils;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    // Closes the stream, ignoring a null one and any IOException from close().
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
