package app.browser;

import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;

import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser._browser2.proxy.ProxyItem;

import app.consent.FormDismissListener;
import app.tabs.BrowserTab;

/**
 * Serves as an activity-result callback and as a consent callback. actionId only matters in a(): 0
 * handles a history result, and any other value handles a proxy result.
 */
public final class ConsentResultHandler implements h.a_2, y9.b_2, y9.e_2 {
    public final int actionId;
    public final BrowserActivity activity;

    public ConsentResultHandler(BrowserActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public void a(Object obj) {
        BrowserActivity activity = this.activity;
        ProxyItem item = null;
        String history = null;
        Object found = null;
        ActivityResult result = (ActivityResult) obj;
        switch (this.actionId) {
            case 0: {
                int i = BrowserActivity.REQUEST_CODE;
                // -1 is Activity.RESULT_OK; cancelled or other results are ignored.
                if (result.a == -1) {
                    Intent data = result.b;
                    if (data != null) {
                        history = data.getStringExtra("history");
                        found = history;
                    }
                    // A search runs only when the "history" extra is present.
                    if (found != null) {
                        activity.getPresenter().search(history);
                    }
                }
                return;
            }
            default: {
                int i2 = BrowserActivity.REQUEST_CODE;
                if (result.a == -1) {
                    Intent data2 = result.b;
                    if (data2 != null) {
                        Parcelable parcelable;
                        // API 33 and later read the extra through a helper. Older versions read
                        // the untyped extra and drop anything that is not a ProxyItem.
                        if (Build.VERSION.SDK_INT >= 33) {
                            parcelable = (Parcelable) androidx.appcompat.app.y_2.k(data2);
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
                    // With a proxy, it is applied to the current tab and the tab reloads before
                    // the static and activity proxy settings are updated.
                    if (found != null) {
                        BrowserTab tab = activity.getPresenter().currentTab;
                        if (tab != null) {
                            tab.applyProxy(item);
                        }
                        BrowserTab tab2 = activity.getPresenter().currentTab;
                        if (tab2 != null) {
                            tab2.reload();
                        }
                        BrowserActivity.updateProxy(item);
                        activity.applyProxy(item);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void b() {
        BrowserActivity activity = this.activity;
        h8.q0_2 consentInformation = activity.consentInformation;
        if (consentInformation == null) {
            nh.h_2.l("consentInformation");
            throw null;
        }
        if (consentInformation.c.b.get() != null) {
            // The new handler receives the loaded form in d(); its actionId has no effect there.
            ConsentResultHandler consentResultHandler = new ConsentResultHandler(activity, 3);
            com.google.android.material.internal.h_2 onConsentFormLoadFailureListener = new com.google.android.material.internal.h_2(13);
            ((h8.k) ((h8.k0_2) h8.b_2.a(activity).e).zza()).a(consentResultHandler, onConsentFormLoadFailureListener);
        }
    }

    @Override
    public void d(h8.j_2 consentForm) {
        BrowserActivity activity = this.activity;
        // The form is stored even when it is not shown.
        activity.consentForm = consentForm;
        h8.q0_2 consentInformation = activity.consentInformation;
        if (consentInformation == null) {
            nh.h_2.l("consentInformation");
            throw null;
        }
        boolean initialized;
        // The flag is read under the same lock as its writer.
        synchronized (consentInformation.d) {
            initialized = consentInformation.e;
        }
        // An uninitialized state counts as status 0, so the form is shown only when initialized
        // and the stored status is exactly 2.
        if ((initialized ? consentInformation.a.b.getInt("consent_status", 0) : 0) == 2) {
            h8.j_2 storedForm = activity.consentForm;
            if (storedForm == null) {
                nh.h_2.l("consentForm");
                throw null;
            }
            storedForm.a(activity, new FormDismissListener(activity, 1));
        }
    }
}
