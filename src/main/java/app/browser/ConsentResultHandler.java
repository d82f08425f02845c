/*
 * Handles two unrelated callback flows for the browser activity. As an activity-result callback,
 * it reads a picked history entry and runs it as a search, or it reads a picked proxy and applies
 * it to the current tab, the shared proxy setting and the activity. As a User Messaging Platform
 * callback, it chains the consent steps: a successful info update loads the form through a fresh
 * handler, and that handler stores the loaded form on the activity and shows it when consent is
 * required. Both consent steps need activity.consentInformation to be set first.
 */
package app.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser._browser2.proxy.ProxyItem;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.consent.FormDismissListener;
import app.tabs.BrowserTab;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serves as an activity-result callback and as a consent callback. actionId only matters in
 * onActivityResult(): 0 handles a history result, and any other value handles a proxy result.
 */
public final class ConsentResultHandler implements ActivityResultCallback, ConsentInformation.OnConsentInfoUpdateSuccessListener, UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final int actionId;
    public final BrowserActivity activity;

    public ConsentResultHandler(BrowserActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object obj) {
        BrowserActivity activity = this.activity;
        ProxyItem item = null;
        String history = null;
        // Becomes non-null only once a usable extra has been read; it gates whether the result is
        // acted on, because item and history stay null otherwise.
        Object found = null;
        ActivityResult result = (ActivityResult) obj;
        switch (this.actionId) {
            case 0: {
                // Cancelled or other results are ignored.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        // A missing extra gives null, so no search runs even when the result code
                        // is OK.
                        history = data.getStringExtra("history");
                        found = history;
                    }
                    if (found != null) {
                        activity.getPresenter().search(history);
                    }
                }
                return;
            }
            default: {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data2 = result.getData();
                    if (data2 != null) {
                        Parcelable parcelable;
                        // From API 33 the typed overload returns null for a value of another
                        // class; older releases use the untyped call plus the instanceof check, so
                        // on either path a value of the wrong type ends up as null.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            parcelable = data2.getParcelableExtra("proxy", ProxyItem.class);
                        } else {
                            Parcelable parcelableExtra = data2.getParcelableExtra("proxy");
                            if (parcelableExtra instanceof ProxyItem) {
                                found = parcelableExtra;
                            }
                            parcelable = (ProxyItem) found;
                        }
                        item = (ProxyItem) parcelable;
                        found = item;
                    }
                    if (found != null) {
                        // The proxy is applied to the current tab before the reload, so the page
                        // is fetched again after the change; with no current tab, both steps are
                        // skipped.
                        BrowserTab tab = activity.getPresenter().currentTab;
                        if (tab != null) {
                            tab.applyProxy(item);
                        }
                        BrowserTab tab2 = activity.getPresenter().currentTab;
                        if (tab2 != null) {
                            tab2.reload();
                        }
                        // The static update and the activity's applyProxy still run even when
                        // there is no current tab.
                        BrowserActivity.updateProxy(item);
                        activity.applyProxy(item);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        BrowserActivity activity = this.activity;
        // consentInformation is late-initialized; reaching this point before it is set throws
        // instead of skipping the form.
        ConsentInformation consentInformation = activity.consentInformation;
        if (consentInformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
        if (consentInformation.isConsentFormAvailable()) {
            // The new handler receives the loaded form in onConsentFormLoadSuccess(); its actionId
            // has no effect there.
            ConsentResultHandler consentResultHandler = new ConsentResultHandler(activity, 3);
            com.google.android.material.internal.h_2 onConsentFormLoadFailureListener = new com.google.android.material.internal.h_2(13);
            // A successful load goes to the new handler's onConsentFormLoadSuccess, and failures
            // go to the second listener.
            UserMessagingPlatform.loadConsentForm(activity, consentResultHandler, onConsentFormLoadFailureListener);
        }
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        BrowserActivity activity = this.activity;
        // The form is stored on the activity before the status check, so it is kept even when it
        // is not shown now.
        activity.consentForm = consentForm;
        ConsentInformation consentInformation = activity.consentInformation;
        if (consentInformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
        // An uninitialized state counts as status 0, so the form is shown only when initialized
        // and the stored status is REQUIRED.
        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            ConsentForm storedForm = activity.consentForm;
            if (storedForm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("consentForm");
                throw null;
            }
            // Dismissal is reported to a FormDismissListener built for this activity with code 1.
            storedForm.show(activity, new FormDismissListener(activity, 1));
        }
    }
}
