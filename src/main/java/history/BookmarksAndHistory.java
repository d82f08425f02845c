package history;

/** Source of bookmark and history suggestions (LambdaDispatcher kind 16); no member is used. */
public final class BookmarksAndHistory {
}
