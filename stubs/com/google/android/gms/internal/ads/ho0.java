// Stand-in for an internal class of Google Mobile Ads (not served): the WebView message listener
// that hands JavaScript session messages to its session service (b).
package com.google.android.gms.internal.ads;

public final class ho0 {
    public Object b;
}
