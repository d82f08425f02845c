/*
 * Receives SharedPreferences change callbacks for the owning AppComponent and reacts only to the
 * IABTCF_TCString key, by logging a trace and asking its CacheRefresher to refresh after 500 ms.
 */
package app.market.ui;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.w_2;

/** Schedules a refresh when the stored TCF consent string changes. */
public final class ConsentPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public AppComponent owner;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        AppComponent logic = owner;
        // owner must be assigned before registration; a null owner makes this getClass() call
        // throw NullPointerException.
        logic.getClass();
        if ("IABTCF_TCString".equals(key)) {
            logic.getLogger().trace.log("IABTCF_TCString change picked up in listener.");
            CacheRefresher cr = logic.cacheRefresher;
            w_2.i(cr);
            cr.refreshAfter(500L);
        }
    }
}
