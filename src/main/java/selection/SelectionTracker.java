package selection;

/** Selection state of a list screen; LambdaDispatcher kind 10 only null-checks it. */
public final class SelectionTracker {
}
