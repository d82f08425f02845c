/*
 * Declaration order sets the ordinals, so moving or adding a constant changes them.
 */
package app.longpress;

/**
 * What a long press on a page hit. The presenter shows the image menu for IMAGE (ordinal 0), the
 * link menu for LINK (ordinal 1) and nothing for UNKNOWN (ordinal 2).
 */
public enum HitTargetType {
    IMAGE,
    LINK,
    UNKNOWN
}
