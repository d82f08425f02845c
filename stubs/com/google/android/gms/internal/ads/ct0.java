// Stand-in for an internal class of Google Mobile Ads (not served): one open JavaScript session.
package com.google.android.gms.internal.ads;

public final class ct0 {
    /** Finishes the session. */
    public void c() {
    }
}
