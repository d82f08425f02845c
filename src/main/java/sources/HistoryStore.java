package sources;

/** Store of visited pages (LambdaDispatcher kind 16); no member is used. */
public final class HistoryStore {
}
