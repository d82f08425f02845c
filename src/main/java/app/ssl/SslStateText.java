/*
 * Static helper that maps each SslState to a localized string resource.
 */
package app.ssl;

import android.content.Context;

import com.zenvolin.xnxbrowser.R;

/**
 * The sentence that tells the user how safe the connection of a page is.
 */
public final class SslStateText {
    private SslStateText() {
    }

    public static String getMessage(Context context, SslState sslState) {
        // A null state makes the switch throw NullPointerException.
        switch (sslState) {
            case VALID:
                return context.getString(R.string.ssl_state_valid);
            case INVALID:
                return context.getString(R.string.ssl_state_invalid);
            default:
                // EMPTY and any other value not listed above get the no-security message.
                return context.getString(R.string.ssl_state_none);
        }
    }
}
