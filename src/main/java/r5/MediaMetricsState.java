/*
 * Implements AnalyticsListener without overriding any callback, so every event falls to the
 * interface defaults. Its fields are public and mutable, holding a session manager and one pending
 * format update per track type.
 */
package r5;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.PlaybackSessionManager;
import com.google.android.gms.internal.measurement.PendingFormatUpdate;

/**
 * Holds ExoPlayer MediaMetricsListener's private state: the session manager and the pending
 * video, audio and text format updates.
 */
public class MediaMetricsState implements AnalyticsListener {
    public PlaybackSessionManager sessionManager;
    public PendingFormatUpdate pendingVideoFormat;
    public PendingFormatUpdate pendingAudioFormat;
    public PendingFormatUpdate pendingTextFormat;
}
