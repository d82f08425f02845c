package app.results;

/** An event passed on through EventBus (ActionHandler's Consumer role). */
public interface ResultEvent {
}
