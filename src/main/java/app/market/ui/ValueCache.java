/*
 * Cache subclass, constructed with 20 passed to nt1, whose a() takes a package name and consults a
 * ConfigStore. It rejects empty names, returns null when the store holds no config or one whose
 * p() is 0, and otherwise applies the stored config before reading the result from a copy of the
 * store's own cache.
 */
package app.market.ui;

import android.text.TextUtils;

import com.google.android.gms.common.internal.w_2;
import com.google.android.gms.internal.ads.nt1;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ValueCache extends nt1
{
    public final ConfigStore owner;

    public ValueCache(ConfigStore configStore) {
        super(20);
        this.owner = configStore;
    }

    @Override
    public final Object a(Object obj)
    {
        String packageName = (String) obj;
        w_2.e(packageName);
        ConfigStore configStore = this.owner;
        // The name check and the initialization check both run before configs is read.
        configStore.checkInitialized();
        w_2.e(packageName);
        if (TextUtils.isEmpty(packageName))
            return null;

        com.google.android.gms.internal.measurement.k2_2 config = (com.google.android.gms.internal.measurement.k2_2) configStore.configs.get(packageName);
        // A config whose p() is 0 is treated the same as a missing config.
        if (config == null || config.p() == 0) {
            return null;
        }

        if (configStore.configs.containsKey(packageName) && configStore.configs.get(packageName) != null) {
            configStore.applyConfig(packageName, (com.google.android.gms.internal.measurement.k2_2) configStore.configs.get(packageName));
        } else {
            configStore.loadConfig(packageName);
        }

        // Copy the cache entries under the cache's lock, then look the value up in the copy.
        nt1 cache = configStore.cache;
        LinkedHashMap<Object, Object> snapshot = new LinkedHashMap<>();
        // The entry set is copied while the CacheLock is held, so it is not iterated during
        // changes made by another holder of that lock; the lookup then runs on the copy after the
        // lock is released.
        synchronized ((CacheLock) cache.g) {
            for (Object item : ((LinkedHashMap) ((LinkedStore) cache.f).map).entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                snapshot.put(entry.getKey(), entry.getValue());
            }
        }
        // Returns null if the applied config left no entry for this package; a value that is not a
        // v_2 throws ClassCastException.
        return (com.google.android.gms.internal.measurement.v_2) snapshot.get(packageName);
    }
}
