/*
 * Draws square letter icons with rounded corners and serves them per url. createLetterBitmap picks
 * one of four background colours from the first character of a name, fills the whole bitmap with
 * it and centres that character in white on top. faviconForUrl wraps a lookup in a Single: on each
 * subscription it checks a 1 MiB byte-budget cache keyed by url and, on a miss, builds the icon
 * from the title and stores it.
 */
package app.images;

import android.graphics.Color;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;


import com.zenvolin.xnxbrowser.R;

import logging.ActivityLogger;

import kotlin.jvm.internal.Intrinsics;

import app.dimens.DimensionUtils;

import kotlin.text.StringsKt;

import io.reactivex.Single;

public final class LetterIconFactory {
   public final Application application;
   public final ActivityLogger logger;
   public final BitmapFactory.Options bitmapOptions;
   public final int iconSize;
   public final BitmapCache cache;

   public LetterIconFactory(Application application, ActivityLogger logger) {
      super();
      Intrinsics.checkNotNullParameter(application, "application");
      Intrinsics.checkNotNullParameter(logger, "logger");
      this.application = application;
      this.logger = logger;
      this.bitmapOptions = new BitmapFactory.Options();
      // The icon side in pixels, read once; every generated bitmap is iconSize by iconSize.
      this.iconSize = application.getResources().getDimensionPixelSize(R.dimen.material_grid_small_icon);
      // The limit is in bytes. At ARGB_8888 a 48 px icon costs 48 * 48 * 4 = 9216 bytes, so about
      // 113 such icons fit before the least recently used is evicted.
      this.cache = new BitmapCache(1048576);
   }

   public final Bitmap createLetterBitmap(String filename) {
      // Blank or missing names fall back to '?'.
      char firstChar = filename != null && !StringsKt.isBlank(filename) ? filename.charAt(0) : 63;
      // getNumericValue gives 10 to 35 for letters in either case, a digit's own value for digits,
      // and -1 for characters without a value. For example, 'g' gives 16 % 4 = 0, so blue, while
      // '?' gives abs(-1 % 4) = 1, so green.
      int safeColorIndex = Math.abs(Character.getNumericValue(firstChar) % 4);
      Context context = this.application;
      // Black is only a starting value. abs(x % 4) always lies in 0 to 3, so one of the four cases
      // replaces it.
      int bgColor = Color.BLACK;
      switch (safeColorIndex) {
         case 0:
            bgColor = context.getColor(R.color.bookmark_default_blue);
            break;
         case 1:
            bgColor = context.getColor(R.color.bookmark_default_green);
            break;
         case 2:
            bgColor = context.getColor(R.color.bookmark_default_red);
            break;
         case 3:
            bgColor = context.getColor(R.color.bookmark_default_orange);
      }

      int size = this.iconSize;
      Bitmap letterBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(letterBitmap);
      Paint paint = new Paint();
      paint.setColor(bgColor);
      paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
      paint.setTextSize(DimensionUtils.dpToPx(14.0F));
      paint.setAntiAlias(true);
      paint.setTextAlign(Paint.Align.CENTER);
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
      float cornerRadius = DimensionUtils.dpToPx(2.0F);
      RectF bounds = new RectF(0.0F, 0.0F, (float)canvas.getWidth(), (float)canvas.getHeight());
      // The rounded background covers the whole bitmap and is drawn before the paint turns white,
      // so the letter lands on top of it.
      canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
      int x = canvas.getWidth() / 2;
      // Centres the glyph vertically: ascent is negative and descent positive, so subtracting
      // their mean moves the baseline below the middle. For example, a height of 48 with ascent
      // -13 and descent 3 gives 24 - (-10 / 2) = 29.
      float baseline = (float)(canvas.getHeight() / 2) - (paint.descent() + paint.ascent()) / 2.0F;
      int y = (int)baseline;
      paint.setColor(Color.WHITE);
      // The character is drawn as given, so a lowercase name yields a lowercase letter.
      canvas.drawText(String.valueOf(firstChar), (float)x, (float)y, paint);
      Intrinsics.checkNotNullExpressionValue(letterBitmap, "createRoundedLetterImage(...)");
      return letterBitmap;
   }

   /**
    * The icon of a bookmarked page for the bookmark list: the one made before for its url, else a
    * letter icon of its title, kept in the cache under the url. No page icons are stored on disk,
    * so every page gets its letter icon.
    */
   public final Single<Bitmap> faviconForUrl(String url, String title) {
      return Single.fromCallable(() -> {
         // Runs on every subscription, not when faviconForUrl is called. A null url makes
         // LruCache.get throw NullPointerException.
         Bitmap icon = (Bitmap) this.cache.get(url);
         if (icon == null) {
            icon = createLetterBitmap(title);
            this.cache.put(url, icon);
         }
         return icon;
      });
   }
}
