package g7;

/**
 * Holds the viewport fields of ExoPlayer DefaultTrackSelector.Parameters that its private video
 * track scoring reads: i viewport width, j viewport height, k whether the orientation may change.
 */
public class ViewportParameters {
    public int i = Integer.MAX_VALUE;
    public int j = Integer.MAX_VALUE;
    public boolean k = true;
}
