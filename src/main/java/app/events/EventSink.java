/*
 * Single-method sink; onEvent takes one ResultEvent per call from EventBus.post.
 */
package app.events;

import app.results.ResultEvent;

/** Receives the events EventBus.post hands to it. */
public interface EventSink {
    void onEvent(ResultEvent event);
}
