/*
 * Mutable viewport settings whose defaults, Integer.MAX_VALUE in both directions with orientation
 * free to change, impose no viewport limit.
 */
package g7;

/**
 * Holds the viewport fields of ExoPlayer DefaultTrackSelector.Parameters that its private video
 * track scoring reads: the viewport width and height, and whether the orientation may change.
 */
public class ViewportParameters {
    public int viewportWidth = Integer.MAX_VALUE;
    public int viewportHeight = Integer.MAX_VALUE;
    public boolean viewportOrientationMayChange = true;
}
