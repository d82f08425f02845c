/*
 * Immutable value pairing an ExoPlayer Format with the selection reason code and the playback
 * session id it was chosen under.
 */
package com.google.android.gms.internal.measurement;

import com.google.android.exoplayer2.Format;

/** Stands in for ExoPlayer MediaMetricsListener's private PendingFormatUpdate. */
public final class PendingFormatUpdate {
    public final Format format;
    public final int selectionReason;
    public final String sessionId;

    public PendingFormatUpdate(Format format, int selectionReason, String sessionId) {
        this.format = format;
        this.selectionReason = selectionReason;
        this.sessionId = sessionId;
    }
}
