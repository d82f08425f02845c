/*
 * Callback interface that receives each TrackingEvent a listener passes on.
 */
package startup;

import tracking.TrackingEvent;

/** Handler a TrackingListener forwards to. */
public interface TrackingHandler {
    void onEvent(TrackingEvent event);
}
