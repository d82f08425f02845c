/*
 * Receives one network upload's outcome: done flag, status code, exception and response body.
 */
package app.market.ui;

import java.io.IOException;

/** Measurement SDK service (not served) that takes the outcome of a network upload. */
public interface BrowserService {
    void onNetworkResponse(boolean done, int statusCode, IOException exception, byte[] body);
}
