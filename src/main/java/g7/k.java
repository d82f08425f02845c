package g7;

import u6.y0_2;

/** Stands in for ExoPlayer DefaultTrackSelector's private TextTrackInfo. */
public final class k {
    public final int rendererIndex;
    public final y0_2 group;
    public final int trackIndex;
    public final h_2 parameters;
    public final int support;
    public final String selectedAudioLanguage;

    public k(int rendererIndex, y0_2 group, int trackIndex, h_2 parameters, int support, String selectedAudioLanguage) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
        this.selectedAudioLanguage = selectedAudioLanguage;
    }
}
