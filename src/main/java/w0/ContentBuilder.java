/*
 * Builder contract for a ContentInfoCompat: set an optional link URI and extras, then call build()
 * for the result.
 */
package w0;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/** Stand-in for androidx.core's private ContentInfoCompat.BuilderCompat. */
public interface ContentBuilder {
    void setLinkUri(Uri uri);

    void setExtras(Bundle extras);

    ContentInfoCompat build();
}
