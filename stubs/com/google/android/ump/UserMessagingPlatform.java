// Stand-in for the User Messaging Platform (not served): consent answers "not required". An info
// update succeeds with status NOT_REQUIRED and no form available; loading a form then fails (there
// is none). A test that calls setConsentRequired(true) gets status REQUIRED, an available form,
// and a form that shows as a plain dialog; dismissing it gives status OBTAINED. Callbacks arrive
// on the main thread, as with the real SDK.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static volatile boolean required;
    private static volatile int status = ConsentInformation.ConsentStatus.UNKNOWN;

    private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation() {
        @Override
        public int getConsentStatus() {
            return status;
        }

        @Override
        public boolean isConsentFormAvailable() {
            return status == ConsentStatus.REQUIRED;
        }

        @Override
        public boolean canRequestAds() {
            return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            // The activity and params are ignored here, no request is made and onFailure is never
            // called; the real SDK fetches the status from its server and can report a failure.
            status = required ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
            new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
        }

        @Override
        public void reset() {
            status = ConsentStatus.UNKNOWN;
        }
    };

    private static final ConsentForm FORM = (activity, onDismissed) -> new AlertDialog.Builder(activity)
            .setMessage("Consent form (stand-in)")
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener(dialog -> {
                status = ConsentInformation.ConsentStatus.OBTAINED;
                onDismissed.onConsentFormDismissed(null);
            })
            .show();

    private UserMessagingPlatform() {
    }

    /** Stand-in only, for tests: true makes the next info updates answer "required". */
    public static void setConsentRequired(boolean value) {
        required = value;
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (CONSENT_INFORMATION.isConsentFormAvailable()) {
                onSuccess.onConsentFormLoadSuccess(FORM);
            } else {
                onFailure.onConsentFormLoadFailure(
                        new FormError(FormError.ErrorCode.INVALID_OPERATION, "No available form can be built."));
            }
        });
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener) {
        // No form is ever shown here, even after setConsentRequired(true), and the status is left
        // as it was; the real SDK shows the form when consent is required and calls back once it
        // is dismissed.
        new Handler(Looper.getMainLooper()).post(() -> onConsentFormDismissedListener.onConsentFormDismissed(null));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
