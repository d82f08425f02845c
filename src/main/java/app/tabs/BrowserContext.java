/*
 * Immutable bundle of the activity, the activity logger and the user preferences that browser code
 * shares.
 */
package app.tabs;

import android.app.Activity;

import app.value.UserPreferences;

import kotlin.jvm.internal.Intrinsics;
import logging.ActivityLogger;

public final class BrowserContext {
    public final Activity activity;
    public final ActivityLogger logger;
    public final UserPreferences userPreferences;

    public BrowserContext(Activity activity, ActivityLogger logger, UserPreferences userPreferences) {
        // A null argument throws with the parameter's name, so a constructed context never holds
        // nulls.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(userPreferences, "userPreferences");
        this.activity = activity;
        this.logger = logger;
        this.userPreferences = userPreferences;
    }
}
