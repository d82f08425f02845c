package x0;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * The platform side of a content info (private in androidx.core's ContentInfoCompat): j the
 * wrapped ContentInfo, a its clip, l its source, g its flags.
 */
public interface ContentInfoPlatform {
    ContentInfo j();

    ClipData a();

    int l();

    int g();
}
