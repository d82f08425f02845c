package g7;

import u6.y0_2;

/** Stands in for ExoPlayer DefaultTrackSelector's private VideoTrackInfo. */
public final class n_2 {
    public final int rendererIndex;
    public final y0_2 group;
    public final int trackIndex;
    public final h_2 parameters;
    public final int support;
    public final int preferredTypeMask;
    public final boolean isWithinMaxConstraints;

    public n_2(int rendererIndex, y0_2 group, int trackIndex, h_2 parameters, int support, int preferredTypeMask, boolean isWithinMaxConstraints) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
        this.preferredTypeMask = preferredTypeMask;
        this.isWithinMaxConstraints = isWithinMaxConstraints;
    }
}
