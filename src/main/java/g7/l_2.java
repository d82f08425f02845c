package g7;

import ba.r0;

import u6.y0_2;

/**
 * Stands in for ExoPlayer DefaultTrackSelector's private TrackInfo.Factory: builds the candidate
 * tracks of one track group.
 */
public interface l_2 {
    r0 b(int groupIndex, y0_2 group, int[] support);
}
