package events;

/** A click on a view; LambdaDispatcher kind 17 only null-checks it. */
public final class ClickEvent {
}
