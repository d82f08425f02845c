package q5;

/** Holds the video size of a track format as DefaultTrackSelector's track factory reads it: t width, w height (-1 unknown). */
public final class VideoFormat {
    public final int t;
    public final int w;

    public VideoFormat(int width, int height) {
        this.t = width;
        this.w = height;
    }
}
