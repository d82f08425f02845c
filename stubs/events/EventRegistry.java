// Stand-in for an internal Ketch class that its engine creates once (Ketch is not served); it holds nothing here.
package events;

public final class EventRegistry {
}
