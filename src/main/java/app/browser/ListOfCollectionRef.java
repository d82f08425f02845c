/*
 * Function reference to Kotlin's single-element listOf, shared as the INSTANCE singleton. invoke
 * accepts only a BrowserTab, with null rejected by the Kotlin check, and returns a read-only list
 * whose single element is that tab.
 */
package app.browser;

import app.tabs.BrowserTab;
import kotlin.jvm.internal.Intrinsics;

public final class ListOfCollectionRef extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
   public static final ListOfCollectionRef INSTANCE = new ListOfCollectionRef(1, kotlin.collections.CollectionsKt.class, "listOf", "listOf(Ljava/lang/Object;)Ljava/util/List;", 1);

   public ListOfCollectionRef(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object p0) {
      BrowserTab tab = (BrowserTab)p0;
      Intrinsics.checkNotNullParameter(tab, "p0");
      return kotlin.collections.CollectionsKt.listOf(tab);
   }
}
