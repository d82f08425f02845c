package app.bundle;

/**
 * Store for saved tab state, as the application component hands it to each TabController. The tab
 * code keeps it but calls nothing on it.
 */
public final class BundleStore {
}
