package app.adblock;

/**
 * The ad blocker the application component hands to each TabController. The tab code keeps it but
 * calls nothing on it.
 */
public final class AdBlocker {
}
