// Stand-in for an internal class of Google Mobile Ads (not served): the JavaScript session service,
// open sessions (d) by ad session id.
package com.google.android.gms.internal.ads;

import java.util.HashMap;

public final class gt0 {
    public final HashMap d = new HashMap();

    /** Starts the session with this id. */
    public void a(String adSessionId) {
    }
}
