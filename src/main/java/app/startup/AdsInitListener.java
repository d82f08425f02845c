/*
 * Completion callback passed to MobileAds.initialize; it ignores the initialization status, so
 * nothing waits on or reacts to it.
 */
package app.startup;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
