/*
 * Adapts many callback types to RxJava's Consumer, so one class serves every pairing; accept casts
 * the stored target according to classId before passing the value on. The classId must match the
 * target's real type, or the cast throws ClassCastException. Any classId outside 0 to 22 falls to
 * the default branch and is treated as a Kotlin Function1. Only case 2 does work of its own,
 * turning a DownloadResult into a toast shown on the stored Activity.
 */
package app.tabs;

import android.app.Activity;

import app.inject.DbAction;
import app.callbacks.LambdaDispatcher;
import app.browser.BrowserEventHandler;
import app.browser.PageStateCallback;
import app.heartbeat.ServiceFactory;
import app.download.DownloadResult;
import io.reactivex.functions.Consumer;

import work.ToastUtils;

import com.zenvolin.xnxbrowser.BrowserApp;
import com.zenvolin.xnxbrowser.R;

import kotlin.jvm.functions.Function1;

/**
 * Forwards an accepted value to the wrapped callback; classId selects the callback's type.
 */
public final class ActionConsumer implements Consumer {
    /**
     * Chooses which cast and action accept applies; it is fixed at construction.
     */
    public final int classId;
    /**
     * The callback or Activity that accept acts on; its runtime type must match classId.
     */
    public final Object target;

    public ActionConsumer(Object callback, int classId) {
        this.classId = classId;
        this.target = callback;
    }

    @Override
    public final void accept(Object param) {
        // No case falls through; each branch returns after a single dispatch.
        switch (this.classId) {
            case 0:
                ((DbAction) this.target).invoke(param);
                return;
            case 1:
                ((LambdaDispatcher) this.target).invoke(param);
                return;
            case 2:
                // Case 2 expects the target to be an Activity and the value to be a
                // DownloadResult.
                Activity activity = (Activity) this.target;
                // Ordinal 0 is FAILURE_ENQUEUE, which shows cannot_download; FAILURE_LOCATION
                // shows problem_location_download, and SUCCESS shows download_pending.
                if (((DownloadResult) param).ordinal() != 0) {
                    if (param == DownloadResult.FAILURE_LOCATION) {
                        ToastUtils.showToast(activity, R.string.problem_location_download);
                    } else if (param == DownloadResult.SUCCESS) {
                        ToastUtils.showToast(activity, R.string.download_pending);
                    }
                } else {
                    ToastUtils.showToast(activity, R.string.cannot_download);
                }
                return;
            case 3:
                ServiceFactory factory = BrowserApp.Companion;
                ((DbAction) this.target).invoke(param);
                return;
            case 4:
                ((BrowserEventHandler) this.target).invoke(param);
                return;
            case 5:
                ((PageStateCallback) this.target).invoke(param);
                return;
            case 6:
                ((BrowserEventHandler) this.target).invoke(param);
                return;
            case 7:
                ((BrowserEventHandler) this.target).invoke(param);
                return;
            case 8:
                ((BrowserEventHandler) this.target).invoke(param);
                return;
            case 9:
                ((BrowserEventHandler) this.target).invoke(param);
                return;
            case 10:
                ((BrowserEventHandler) this.target).invoke(param);
                return;
            case 11:
                ((BrowserEventHandler) this.target).invoke(param);
                return;
            case 12:
                ((BrowserEventHandler) this.target).invoke(param);
                return;
            case 13:
                ((BrowserEventHandler) this.target).invoke(param);
                return;
            case 14:
                ((BrowserEventHandler) this.target).invoke(param);
                return;
            case 15:
                ((BrowserEventHandler) this.target).invoke(param);
                return;
            case 16:
                ((Function1) this.target).invoke(param);
                return;
            case 17:
                ((Function1) this.target).invoke(param);
                return;
            case 18:
                ((LambdaDispatcher) this.target).invoke(param);
                return;
            case 19:
                ((DbAction) this.target).invoke(param);
                return;
            case 20:
                ((DbAction) this.target).invoke(param);
                return;
            case 21:
                ((DbAction) this.target).invoke(param);
                return;
            case 22:
                ((Function1) this.target).invoke(param);
                return;
            default:
                ((Function1) this.target).invoke(param);
                return;
        }
    }
}
