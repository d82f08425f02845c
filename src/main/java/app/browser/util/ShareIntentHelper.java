/*
 * Keeps the activity given at construction; the Kotlin null check throws at once if null is
 * passed, so users of the field may rely on it.
 */
package app.browser.util;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the activity that starts share intents.
 */
public final class ShareIntentHelper {
    public final Activity activity;

    public ShareIntentHelper(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }
}
