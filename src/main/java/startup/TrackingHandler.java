package startup;

import tracking.TrackingEvent;

/** Handler a TrackingListener forwards to (library plumbing, library not identified). */
public interface TrackingHandler {
    void onEvent(TrackingEvent event);
}
