package tracking;

/** Event handed to a TrackingListener (library plumbing, library not identified). */
public class TrackingEvent {
}
