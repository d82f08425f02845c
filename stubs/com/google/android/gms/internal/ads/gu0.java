// Stand-in for a Google Mobile Ads internal (not served): the placeholder that replaces a dropped ad WebView.
package com.google.android.gms.internal.ads;

public final class gu0 {
    public final Object view;

    public gu0(Object view) {
        this.view = view;
    }
}
