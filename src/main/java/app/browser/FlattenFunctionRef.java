package app.browser;

import java.util.List;

import nh.Intrinsics;

/**
 * Callable reference registered as flatten over an Iterable; invoke casts its argument to List and
 * rejects null first.
 */
public final class FlattenFunctionRef extends nh.g_2 implements mh.l_2 {
   public static final FlattenFunctionRef INSTANCE = new FlattenFunctionRef(1, zg.j_2.class, "flatten", "flatten(Ljava/lang/Iterable;)Ljava/util/List;", 1);

   public FlattenFunctionRef(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object p0) {
      List list = (List)p0;
      Intrinsics.checkNotNullParameter(list, "p0");
      return zg.l_2.G((Iterable)list);
   }
}
