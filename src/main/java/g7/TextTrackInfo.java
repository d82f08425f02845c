/*
 * Immutable record of one text track candidate: its renderer, its group and index within that
 * group, the viewport parameters, its support value and the audio language already selected.
 */
package g7;

import u6.TrackGroupInfo;

/** Stands in for ExoPlayer DefaultTrackSelector's private TextTrackInfo. */
public final class TextTrackInfo {
    public final int rendererIndex;
    public final TrackGroupInfo group;
    public final int trackIndex;
    public final ViewportParameters parameters;
    public final int support;
    public final String selectedAudioLanguage;

    /**
     * All six values are stored exactly as passed, with no checks.
     */
    public TextTrackInfo(int rendererIndex, TrackGroupInfo group, int trackIndex, ViewportParameters parameters, int support, String selectedAudioLanguage) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
        this.selectedAudioLanguage = selectedAudioLanguage;
    }
}
