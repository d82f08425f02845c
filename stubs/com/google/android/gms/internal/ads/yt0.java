// Stand-in for a Google Mobile Ads internal (not served): the ad WebView owner whose client handles renderer loss.
package com.google.android.gms.internal.ads;

public class yt0 extends vt0 {
}
