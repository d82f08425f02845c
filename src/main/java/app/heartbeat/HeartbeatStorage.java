/*
 * Records, per user agent, the UTC dates on which a heartbeat was stored, as string sets in one
 * private preferences file named from the given key. storeHeartbeat adds a date only if no agent
 * holds it yet, getAllHeartbeats reports each set as a HeartBeatResult, and deleteAllHeartbeats
 * empties the file. All three lock the instance, so the check-then-write in storeHeartbeat cannot
 * interleave with another call on the same object.
 */
package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.heartbeatinfo.HeartBeatResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Stand-in for firebase-common's package-private HeartBeatInfoStorage: per user agent, the UTC
 * dates on which a heartbeat was stored, kept in shared preferences under the app's key.
 */
public final class HeartbeatStorage {
    private final SharedPreferences preferences;

    public HeartbeatStorage(Context context, String key) {
        this.preferences = context.getSharedPreferences("FirebaseHeartBeat" + key, Context.MODE_PRIVATE);
    }

    public synchronized ArrayList getAllHeartbeats() {
        ArrayList list = new ArrayList();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // Entries that are not sets are skipped.
            if (entry.getValue() instanceof Set) {
                list.add(HeartBeatResult.create(entry.getKey(), new ArrayList<>((Set<String>) entry.getValue())));
            }
        }
        return list;
    }

    public synchronized void deleteAllHeartbeats() {
        preferences.edit().clear().apply();
    }

    // One date per day: a date already stored for any agent is not stored again.
    public synchronized void storeHeartbeat(long millis, String userAgent) {
        // Locale.UK fixes the digits and UTC fixes the day: millis 0 gives 1970-01-01 on any
        // device.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String date = format.format(new Date(millis));
        for (Object dates : preferences.getAll().values()) {
            if (dates instanceof Set && ((Set) dates).contains(date)) {
                return;
            }
        }
        // The set from getStringSet is copied before adding, since the returned set must not be
        // changed in place.
        HashSet<String> dates = new HashSet<>(preferences.getStringSet(userAgent, new HashSet<>()));
        dates.add(date);
        preferences.edit().putStringSet(userAgent, dates).apply();
    }
}
