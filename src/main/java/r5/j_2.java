package r5;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.PlaybackSessionManager;
import com.google.android.gms.internal.measurement.PendingFormatUpdate;

/**
 * Holds ExoPlayer MediaMetricsListener's private state: b the session manager, o/p/q the pending
 * video/audio/text format updates.
 */
public class j_2 implements AnalyticsListener {
    public PlaybackSessionManager b;
    public PendingFormatUpdate o;
    public PendingFormatUpdate p;
    public PendingFormatUpdate q;
}
