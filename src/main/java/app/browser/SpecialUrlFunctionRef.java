/*
 * Function reference to MediaUtils.isSpecialUrl, shared as the INSTANCE singleton and usable as a
 * one-argument Kotlin function. invoke casts its argument to String, rejects null, and returns the
 * boxed Boolean result.
 */
package app.browser;

import app.browser.util.MediaUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SpecialUrlFunctionRef extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
   public static final SpecialUrlFunctionRef INSTANCE = new SpecialUrlFunctionRef(1, MediaUtils.class, "isSpecialUrl", "isSpecialUrl(Ljava/lang/String;)Z", 1);

   public SpecialUrlFunctionRef(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object p0) {
      String url = (String)p0;
      Intrinsics.checkNotNullParameter(url, "p0");
      return MediaUtils.isSpecialUrl(url);
   }
}
