/*
 * Immutable width and height pair describing one track format.
 */
package q5;

/** Holds the video size of a track format as DefaultTrackSelector's track factory reads it: width and height (-1 unknown). */
public final class VideoFormat {
    public final int width;
    public final int height;

    public VideoFormat(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
