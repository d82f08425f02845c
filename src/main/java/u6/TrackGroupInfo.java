/*
 * Fixes a track group's formats and their count at construction. The given array is kept, not
 * copied, so later writes to it change formats.
 */
package u6;

import q5.VideoFormat;

/**
 * Holds what DefaultTrackSelector's private track factory reads of an ExoPlayer TrackGroup:
 * its length and its formats (private in TrackGroup).
 */
public final class TrackGroupInfo {
    public final int length;
    public final VideoFormat[] formats;

    public TrackGroupInfo(VideoFormat... formats) {
        this.length = formats.length;
        this.formats = formats;
    }
}
