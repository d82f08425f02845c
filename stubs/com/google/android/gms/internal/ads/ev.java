// Stand-in for an internal Google Mobile Ads class (a keyed value store with a map of set keys), not shipped in this build.
package com.google.android.gms.internal.ads;

import java.util.HashMap;

public class ev {
    public final HashMap<String, Object> c = new HashMap<>();
    public final HashMap<String, Boolean> d = new HashMap<>();

    /** A copy holding the same values and set keys. */
    public ev n() {
        ev copy = new ev();
        copy.c.putAll(this.c);
        copy.d.putAll(this.d);
        return copy;
    }

    public void t(String key, Object value) {
        this.c.put(key, value);
    }
}
