/*
 * Wraps a non-null Activity in an immutable holder; the constructor rejects null through a Kotlin
 * null check.
 */
package app.gesture;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }
}
