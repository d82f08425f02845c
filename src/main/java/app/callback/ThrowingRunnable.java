/*
 * Callback that takes no arguments, returns nothing, and may throw IOException.
 */
package app.callback;

import java.io.IOException;

public interface ThrowingRunnable {
    void run() throws IOException;
}
