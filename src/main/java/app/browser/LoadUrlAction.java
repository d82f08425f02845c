/*
 * Carries a URL to load as a value object: two instances are equal when their url strings are
 * equal, and toString prints LoadUrl(url=...).
 */
package app.browser;

import app.common.AppUtils;

public final class LoadUrlAction extends AppUtils {
    public final String url;

    public LoadUrlAction(String url) {
        this.url = url;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadUrlAction)) {
            return false;
        }
        LoadUrlAction loadUrlAction = (LoadUrlAction) obj;
        // areEqual also treats two null urls as equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.url, loadUrlAction.url);
    }

    public final int hashCode() {
        return this.url.hashCode();
    }

    public final String toString() {
        return new StringBuilder("LoadUrl(url=").append(this.url).append(")").toString();
    }
}
