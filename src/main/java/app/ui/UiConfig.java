/*
 * Immutable holder for the navigation mode the browser screen is laid out with; a null mode is
 * rejected when the object is built.
 */
package app.ui;

import app.config.NavigationMode;
import kotlin.jvm.internal.Intrinsics;

/**
 * The browser screen's layout choices.
 */
public final class UiConfig {
    public final NavigationMode navigationMode;

    public UiConfig(NavigationMode navigationMode) {
        Intrinsics.checkNotNullParameter(navigationMode, "navigationMode");
        this.navigationMode = navigationMode;
    }
}
