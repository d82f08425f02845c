/*
 * Collects clip, source, link URI and extras, then build() hands all four to
 * ContentInfoCompat.Builder. clip and source are public fields to assign before build(), while
 * link URI and extras come in through the ContentBuilder setters and stay null if never set.
 */
package w0;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/** Stand-in for androidx.core's private pre-API-31 builder: clip and source are set as fields. */
public final class CompatContentBuilder implements ContentBuilder {
    public ClipData clip;
    public int source;
    private Uri linkUri;
    private Bundle extras;

    @Override
    public void setLinkUri(Uri uri) {
        this.linkUri = uri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ContentInfoCompat build() {
        return new ContentInfoCompat.Builder(clip, source).setLinkUri(linkUri).setExtras(extras).build();
    }
}
