/*
 * Function reference to Kotlin's isNotEmpty for collections, shared as the INSTANCE singleton.
 * invoke casts its argument to a List and returns a boxed Boolean. The result is true when the
 * list holds at least one element and false when it is empty.
 */
package app.browser;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class IsNotEmptyFunctionRef extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
   public static final IsNotEmptyFunctionRef INSTANCE = new IsNotEmptyFunctionRef(1, kotlin.collections.CollectionsKt.class, "isNotEmpty", "isNotEmpty(Ljava/util/Collection;)Z", 1);

   public IsNotEmptyFunctionRef(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object p0) {
      List list = (List)p0;
      Intrinsics.checkNotNullParameter(list, "p0");
      return !((Collection)list).isEmpty();
   }
}
