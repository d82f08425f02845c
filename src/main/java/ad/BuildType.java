/*
 * Only two values, so any build that is not DEBUG is RELEASE.
 */
package ad;

/**
 * The kind of build the app is: DEBUG builds show the debug settings, RELEASE builds do not.
 */
public enum BuildType {
    DEBUG,
    RELEASE
}
