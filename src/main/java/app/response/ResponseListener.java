/*
 * Callback contract with two entry points. One reports an upload's status code, headers and any
 * IOException, and the other forwards a named event with its bundle and origin.
 */
package app.response;

import android.os.Bundle;

import java.io.IOException;
import java.util.Map;

/**
 * Measurement SDK callbacks (not served): the outcome of a network upload, and an event handed to
 * the logger.
 */
public interface ResponseListener {
    void onDownloadError(String url, int statusCode, IOException exception, byte[] header, Map responseHeaders);

    void logEvent(String event, Bundle bundle, String origin);
}
