/*
 * An LruCache from String keys to bitmaps whose maxSize is a byte budget. For example, 1048576
 * holds four 256 by 256 ARGB_8888 bitmaps, since each takes 262144 bytes.
 */
package app.images;

import android.graphics.Bitmap;
import android.util.LruCache;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapCache extends LruCache {
   // Entries are measured by the bitmap's byte count.
   @Override
   public final int sizeOf(Object key, Object value) {
      // A key or value of another type fails here with ClassCastException.
      String keyString = (String) key;
      Bitmap bitmap = (Bitmap) value;
      Intrinsics.checkNotNullParameter(keyString, "key");
      Intrinsics.checkNotNullParameter(bitmap, "value");
      return bitmap.getByteCount();
   }

   public BitmapCache(int maxSize) {
      super(maxSize);
   }
}
