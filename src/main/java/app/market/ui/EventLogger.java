/*
 * One-method sink taking an app id, event parameters and an event name.
 */
package app.market.ui;

import android.os.Bundle;

/** Measurement SDK event sink (not served), as MultiCallbackHandler implements it. */
public interface EventLogger {
    void logEvent(String appId, Bundle params, String eventName);
}
