// Stand-in for the User Messaging Platform (not served): a consent form. The stand-in loads none,
// so show() is only reached by callers holding a form of their own; it reports "dismissed" at once.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener onConsentFormDismissedListener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
