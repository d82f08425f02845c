/*
 * Performs link actions for a host activity: it copies a URL to the clipboard and confirms with a
 * toast, offers a URL to the system share chooser, and finishes the activity. Each constructor
 * argument is checked for null and stored.
 */
package app.browser;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;

import com.zenvolin.xnxbrowser.R;

import app.browser.util.MediaUtils;
import app.browser.util.ShareIntentHelper;
import app.media.ui.DownloadDependencies;
import logging.ActivityLogger;
import kotlin.jvm.internal.Intrinsics;
import work.ToastUtils;

public final class LinkActions {
    public final Activity activity;
    public final ClipboardManager clipboardManager;
    public final ActivityLogger logger;
    public final DownloadDependencies downloadPermissionsHelper;

    /**
     * Throws if any argument is null, so every field is always non-null.
     */
    public LinkActions(Activity activity, ClipboardManager clipboardManager, ActivityLogger logger, DownloadDependencies downloadDependencies) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(clipboardManager, "clipboardManager");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(downloadDependencies, "downloadPermissionsHelper");
        this.activity = activity;
        this.clipboardManager = clipboardManager;
        this.logger = logger;
        this.downloadPermissionsHelper = downloadDependencies;
    }

    /**
     * Replaces the primary clip with a plain-text clip labelled URL, then shows a toast that the
     * link was copied.
     */
    public final void launch(String str) {
        Intrinsics.checkNotNullParameter(str, "url");
        ClipboardManager clipboardManager = this.clipboardManager;
        Intrinsics.checkNotNullParameter(clipboardManager, "<this>");
        clipboardManager.setPrimaryClip(ClipData.newPlainText("URL", str));
        ToastUtils.showToast(this.activity, R.string.message_link_copied);
    }

    /**
     * Leaves the browser once every tab has been closed.
     */
    public final void closeBrowser() {
        this.activity.finish();
    }

    /**
     * Internal pages are silently not shared. The subject extra is added only when a title is
     * given, and the chooser uses the share dialog title.
     */
    public final void share(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "url");
        ShareIntentHelper shareHelper = new ShareIntentHelper(this.activity);
        if (str != null && !MediaUtils.isInternalPage(str)) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            if (str2 != null) {
                intent.putExtra("android.intent.extra.SUBJECT", str2);
            }
            intent.putExtra("android.intent.extra.TEXT", str);
            Activity activity = shareHelper.activity;
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.dialog_title_share)));
        }
    }
}
