// Stand-in for an internal class of Google Mobile Ads (not served): its error logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class jd0 {
    private jd0() {
    }

    public static void k(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
