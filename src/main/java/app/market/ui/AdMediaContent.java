/*
 * Mutable holder pairing a fixed kind with a native ad's media content.
 */
package app.market.ui;

import com.google.android.gms.ads.MediaContent;

/**
 * What a native ad template shows besides the ad's texts: the media (image or video) of the
 * loaded ad. Handed to TemplateView.setStyles with the ad. kind tells which screen made it
 * (24 is the gallery's native ad, 0 a plain holder).
 */
public final class AdMediaContent {
    public final int kind;
    /**
     * Null until setContent runs; the no-argument constructor uses kind 0.
     */
    public MediaContent content;

    public AdMediaContent() {
        this(0);
    }

    public AdMediaContent(int kind) {
        this.kind = kind;
    }

    public final void setContent(MediaContent content) {
        this.content = content;
    }

    public final MediaContent getContent() {
        return this.content;
    }
}
