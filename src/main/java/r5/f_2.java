package r5;

import android.util.SparseArray;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

/** Holds ExoPlayer DefaultAnalyticsCollector's private state its listener callbacks read: e the event times by event. */
public class f_2 {
    public final SparseArray<AnalyticsListener.EventTime> e = new SparseArray<>();
}
