/*
 * Getter contract over a platform ContentInfo: the wrapped object itself plus its clip, source and
 * flags, read separately.
 */
package x0;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * The platform side of a content info (private in androidx.core's ContentInfoCompat).
 */
public interface ContentInfoPlatform {
    ContentInfo getWrapped();

    ClipData getClip();

    int getSource();

    int getFlags();
}
