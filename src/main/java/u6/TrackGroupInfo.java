package u6;

import q5.VideoFormat;

/**
 * Holds what DefaultTrackSelector's private track factory reads of an ExoPlayer TrackGroup:
 * a its length, d its formats (private in TrackGroup).
 */
public final class TrackGroupInfo {
    public final int a;
    public final VideoFormat[] d;

    public TrackGroupInfo(VideoFormat... formats) {
        this.a = formats.length;
        this.d = formats;
    }
}
