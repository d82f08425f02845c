// Stand-in for a Google Mobile Ads internal (not served): the owner of an ad WebView.
package com.google.android.gms.internal.ads;

/** b holds the current view (or a gu0 placeholder once it is dropped); c() returns it. */
public class vt0 {
    public Object b;

    public Object c() {
        return b;
    }
}
