// Stand-in for Google Mobile Ads (not served): initialization completes at once with no adapters,
// and the request configuration is only kept. Ad loads succeed with plain placeholder content
// until a test calls setNoFill(true); then they report "no fill".
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private static RequestConfiguration configuration = new RequestConfiguration.Builder().build();
    private static InitializationStatus status;
    static boolean noFill;

    private MobileAds() {
    }

    /**
     * The listener runs on the calling thread before initialize returns, unlike Google Mobile Ads,
     * which calls it later.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        status = new InitializationStatus() { };
        if (listener != null) {
            listener.onInitializationComplete(status);
        }
    }

    /** Null until initialize has run. */
    public static InitializationStatus getInitializationStatus() {
        return status;
    }

    /** Stand-in only: whether loads report "no fill". */
    public static boolean isNoFill() {
        return noFill;
    }

    /** Stand-in only, for tests: true makes every following ad load report "no fill". */
    public static void setNoFill(boolean value) {
        noFill = value;
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        configuration = requestConfiguration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return configuration;
    }
}
