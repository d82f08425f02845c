// Stand-in for an internal interface of Google Play services measurement, not shipped in this build.
package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.ads.ev;

public interface b0_2 {
    ev e(n_2 value);
}
