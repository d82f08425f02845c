/*
 * The fields are static and mutable, so their values outlive any one screen; nothing in this class
 * sets, clears or destroys them.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

import app.market.ui.AdMediaContent;

/**
 * The native ad kept for the exit dialog, with the media it shows. Both stay null until an ad
 * has loaded; the exit dialog shows the ad only when both are set.
 */
public final class NativeAdHolder {
    public static NativeAd nativeAd;
    public static AdMediaContent adMediaContent;

    private NativeAdHolder() {
    }
}
