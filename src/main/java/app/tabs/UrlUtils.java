package app.tabs;

import android.net.Uri;

import aa.q_2;

import nh.h_2;
import vh.g_2;
import zg.k;

public abstract class UrlUtils {
    public static final q_2 IPV4_PATTERN = new q_2("^((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)(:[0-9]+)?$");

    static {
        k.B(new String[]{"m.", "mobile."});
    }

    public static final String extractHost(Uri uri) {
        Uri uri2 = uri;
        h_2.f(uri, "<this>");
        // A missing scheme, or an IP address read as the scheme, means the URL lacks "http://".
        boolean hasScheme = false;
        if (uri.getScheme() != null) {
            String scheme = uri.getScheme();
            h_2.c(scheme);
            hasScheme = !IPV4_PATTERN.a(scheme);
        }
        if (!hasScheme) {
            uri2 = Uri.parse("http://" + uri);
            h_2.e(uri2, "parse(...)");
        }
        String host = uri2.getHost();
        if (host != null) {
            return g_2.a0(host, "www.");
        }
        // Null when no host can be found, even after the scheme is added.
        return null;
    }
}
