/*
 * Function reference to Kotlin's flatten, shared as the INSTANCE singleton. invoke casts its
 * argument to a List of iterables and returns one list holding every inner element in order. An
 * argument that is not a List fails with a ClassCastException.
 */
package app.browser;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FlattenFunctionRef extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
   public static final FlattenFunctionRef INSTANCE = new FlattenFunctionRef(1, kotlin.collections.CollectionsKt.class, "flatten", "flatten(Ljava/lang/Iterable;)Ljava/util/List;", 1);

   public FlattenFunctionRef(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object p0) {
      List list = (List)p0;
      Intrinsics.checkNotNullParameter(list, "p0");
      return kotlin.collections.CollectionsKt.flatten(list);
   }
}
