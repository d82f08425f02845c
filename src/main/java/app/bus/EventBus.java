/*
 * A static pass-through: post calls the sink's onEvent directly on the caller's thread, with no
 * queue and no subscriber list.
 */
package app.bus;

import app.events.EventSink;
import app.results.ResultEvent;

/** Hands an event to its sink. */
public final class EventBus {
    private EventBus() {
    }

    public static void post(EventSink sink, ResultEvent event) {
        sink.onEvent(event);
    }
}
