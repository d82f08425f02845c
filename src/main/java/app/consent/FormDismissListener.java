/*
 * onConsentFormDismissed has an empty body, so a dismissal, with or without a FormError, leads to
 * no further call from here, whatever the kind.
 */
package app.consent;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Called when a shown consent form is dismissed. The consent platform stores the user's choice
 * itself, so kind 1 (the browser screen's form) needs no follow-up.
 */
public final class FormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final Activity activity;
    public final int kind;

    public FormDismissListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
    }
}
