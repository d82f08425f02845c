/*
 * Adapts ContentInfoCompat.Builder to the ContentBuilder interface. The constructor fixes the clip
 * and source, each setter forwards to the wrapped builder, and build returns the ContentInfoCompat
 * made from the current state.
 */
package o0;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

import w0.ContentBuilder;

/** Stand-in for androidx.core's private API-31 builder, which wraps the platform ContentInfo.Builder. */
public final class PlatformContentBuilder implements ContentBuilder {
    /**
     * One builder per instance, so every setter and build call acts on this same object.
     */
    private final ContentInfoCompat.Builder builder;

    public PlatformContentBuilder(ClipData clip, int source) {
        this.builder = new ContentInfoCompat.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri uri) {
        builder.setLinkUri(uri);
    }

    @Override
    public void setExtras(Bundle extras) {
        builder.setExtras(extras);
    }

    @Override
    public ContentInfoCompat build() {
        return builder.build();
    }
}
