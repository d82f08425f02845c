// Stand-in for Facebook Audience Network's com.facebook.ads.internal.api.AdViewParentApi (not served).
package com.facebook.ads.internal.api;

import android.content.res.Configuration;

public interface AdViewParentApi {
    void onConfigurationChanged(Configuration newConfig);
}
