package u6;

import q5.m0_2;

/**
 * Holds what DefaultTrackSelector's private track factory reads of an ExoPlayer TrackGroup:
 * a its length, d its formats (private in TrackGroup).
 */
public final class y0_2 {
    public final int a;
    public final m0_2[] d;

    public y0_2(m0_2... formats) {
        this.a = formats.length;
        this.d = formats;
    }
}
