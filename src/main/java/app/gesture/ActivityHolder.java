package app.gesture;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityHolder {
    /**
     * Keeps a strong, non-null reference, which holds the activity for as long as this holder is
     * reachable.
     */
    public final Activity activity;

    public ActivityHolder(Activity activity2) {
        Intrinsics.checkNotNullParameter(activity2, "activity");
        this.activity = activity2;
    }
}
