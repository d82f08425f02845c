/*
 * Builds the collection of track candidates for one group from the group index, the group itself
 * and the per-track support values.
 */
package g7;

import ba.ImmutableCollection;

import u6.TrackGroupInfo;

/**
 * Stands in for ExoPlayer DefaultTrackSelector's private TrackInfo.Factory: builds the candidate
 * tracks of one track group.
 */
public interface TrackInfoFactory {
    ImmutableCollection b(int groupIndex, TrackGroupInfo group, int[] support);
}
