package app.allowlist;

/**
 * The list of sites where blocking is off, as the application component hands it to each
 * TabController and to the bookmarks drawer. Neither calls anything on it yet.
 */
public final class AllowListModel {
}
