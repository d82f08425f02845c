/*
 * Stateless steps chosen by a: apply serves the Rx chains, and the same object can be registered
 * as the consent form's load-failure listener.
 */
package com.google.android.material.internal;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.List;

import app.browser.FlattenFunction;
import app.browser.util.MediaUtils;
import io.reactivex.functions.Function;

/**
 * The app's Rx mapping steps that need no state; a selects the step:
 * 15 maps a page URL to whether it is one of the browser's special pages (bookmarks, downloads,
 * history), where the bookmark button is off,
 * 19 flattens a list of lists (the bookmarks of a folder followed by its sub folders) into one;
 * 13 is the consent form's load-failure listener: without a form there is nothing to show.
 */
public final class h_2 implements Function<Object, Object>, UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final int a;

    public h_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.a) {
            case 15:
                return MediaUtils.isSpecialUrl((String) value);
            // Every kind other than 15 reaches the flatten step; value must then be a List, or the
            // cast throws.
            default:
                return FlattenFunction.FLATTEN.invoke((List) value);
        }
    }

    /**
     * Load failures are dropped, with no log and no retry.
     */
    @Override
    public final void onConsentFormLoadFailure(FormError formError) {
    }
}
