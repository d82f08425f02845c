/*
 * Single-callback interface: each onEvent call delivers one TrackingEvent to the implementer.
 */
package tracking;

/** Receives tracking events (library plumbing, library not identified). */
public interface TrackingListener {
    void onEvent(TrackingEvent event);
}
