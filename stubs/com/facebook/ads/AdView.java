// Stand-in for Facebook Audience Network's com.facebook.ads.AdView (not served): a plain view, no ads.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Context context) {
        super(context);
    }
}
