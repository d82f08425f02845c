/*
 * Reduces URLs to bare host names, adding an http scheme where Uri parsing would miss it or
 * misread it.
 */
package app.tabs;

import android.net.Uri;

import kotlin.text.Regex;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public abstract class UrlUtils {
    public static final Regex IPV4_PATTERN = new Regex("^((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)(:[0-9]+)?$");

    static {
        CollectionsKt.listOf(new String[]{"m.", "mobile."});
    }

    public static final String extractHost(Uri uri) {
        Uri uri2 = uri;
        Intrinsics.checkNotNullParameter(uri, "<this>");
        // A missing scheme, or an IP address read as the scheme, means the URL lacks "http://".
        boolean hasScheme = false;
        if (uri.getScheme() != null) {
            String scheme = uri.getScheme();
            Intrinsics.checkNotNull(scheme);
            hasScheme = !IPV4_PATTERN.matches(scheme);
        }
        if (!hasScheme) {
            uri2 = Uri.parse("http://" + uri);
            Intrinsics.checkNotNullExpressionValue(uri2, "parse(...)");
        }
        String host = uri2.getHost();
        if (host != null) {
            return StringsKt.removePrefix(host, "www.");
        }
        return null;
    }
}
