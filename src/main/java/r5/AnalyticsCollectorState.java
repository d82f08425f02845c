/*
 * Maps int event ids to EventTime values in a SparseArray, which avoids boxing the keys. The map
 * is final, but its contents can change.
 */
package r5;

import android.util.SparseArray;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

/** Holds ExoPlayer DefaultAnalyticsCollector's private state its listener callbacks read: the event times by event. */
public class AnalyticsCollectorState {
    public final SparseArray<AnalyticsListener.EventTime> eventTimes = new SparseArray<>();
}
