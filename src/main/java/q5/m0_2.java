package q5;

/** Holds the video size of a track format as DefaultTrackSelector's track factory reads it: t width, w height (-1 unknown). */
public final class m0_2 {
    public final int t;
    public final int w;

    public m0_2(int width, int height) {
        this.t = width;
        this.w = height;
    }
}
