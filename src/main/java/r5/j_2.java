package r5;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.PlaybackSessionManager;
import com.google.android.gms.internal.measurement.g4_2;

/**
 * Holds ExoPlayer MediaMetricsListener's private state: b the session manager, o/p/q the pending
 * video/audio/text format updates.
 */
public class j_2 implements AnalyticsListener {
    public PlaybackSessionManager b;
    public g4_2 o;
    public g4_2 p;
    public g4_2 q;
}
