/*
 * Immutable record of one video track candidate: where it sits (renderer, group, track index), the
 * viewport parameters, its support level, a preferred-type mask and whether it fits the maximum
 * constraints.
 */
package g7;

import u6.TrackGroupInfo;

/** Stands in for ExoPlayer DefaultTrackSelector's private VideoTrackInfo. */
public final class VideoTrackInfo {
    public final int rendererIndex;
    public final TrackGroupInfo group;
    public final int trackIndex;
    public final ViewportParameters parameters;
    public final int support;
    public final int preferredTypeMask;
    /**
     * Fixed at construction, so a later change to the parameters does not update it.
     */
    public final boolean isWithinMaxConstraints;

    public VideoTrackInfo(int rendererIndex, TrackGroupInfo group, int trackIndex, ViewportParameters parameters, int support, int preferredTypeMask, boolean isWithinMaxConstraints) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
        this.preferredTypeMask = preferredTypeMask;
        this.isWithinMaxConstraints = isWithinMaxConstraints;
    }
}
