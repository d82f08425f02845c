/*
 * A load callback that never displays what it receives: every native ad handed to it is destroyed
 * straight away, whatever target or kind it was built with.
 */
package ads;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the native ad requested by the downloads list (kind 19, target AllFilesFragment). The
 * list's layout has no slot for the ad, so it is not shown; it is destroyed to free it.
 */
public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final Object target;
    public final int kind;

    public NativeAdListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
        // Nothing keeps a reference to the ad, so destroying it here releases its resources at
        // once.
        nativeAd.destroy();
    }
}
