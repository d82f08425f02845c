package com.google.android.gms.internal.measurement;

import com.google.android.exoplayer2.Format;

/** Stands in for ExoPlayer MediaMetricsListener's private PendingFormatUpdate. */
public final class g4_2 {
    public final Format a;
    public final int b;
    public final String c;

    public g4_2(Format format, int selectionReason, String sessionId) {
        this.a = format;
        this.b = selectionReason;
        this.c = sessionId;
    }
}
