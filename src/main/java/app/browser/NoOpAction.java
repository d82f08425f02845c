/*
 * Action that carries no data. NONE is a shared instance, and since equals is not overridden,
 * equality is by identity.
 */
package app.browser;

import app.common.AppUtils;

public final class NoOpAction extends AppUtils {
    public static final NoOpAction NONE = new NoOpAction();
}
