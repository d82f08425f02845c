/*
 * Adapts a Kotlin one-argument method reference so it can be called as Function1. The superclass
 * keeps the receiver and the reflection metadata, and invoke picks the target method with kind.
 */
package app.reference;

import app.bookmarks.BookmarkModelHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * One-argument function reference bound to a receiver (Kotlin's receiver::method). kind selects
 * the method: 11 is BookmarkModelHolder.isBookmark(String), giving a Single of the bookmark flag.
 */
public final class BoundMethodReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
   // Selects which method of the receiver this reference calls
   public final int kind;

   public BoundMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
      // The receiver is stored by the superclass, and invoke casts it back to the owner type.
      super(arity, receiver, owner, name, signature, flags);
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object p0) {
      switch (this.kind) {
         case 11: {
            // The argument is cast to String, so an argument of another type throws
            // ClassCastException.
            String url = (String) p0;
            // A null argument fails here, before the model is called.
            Intrinsics.checkNotNullParameter(url, "p0");
            return ((BookmarkModelHolder) this.receiver).isBookmark(url);
         }
         default:
            // An unknown kind fails only when the reference is invoked, not when it is built.
            throw new IllegalStateException("No bound method for kind " + this.kind);
      }
   }
}
