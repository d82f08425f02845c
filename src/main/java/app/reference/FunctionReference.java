/*
 * Adapts a Kotlin no-argument method reference so it can be called as Function0. The superclass
 * holds the receiver, and invoke dispatches on kind.
 */
package app.reference;

import app.browser.LinkActions;

import kotlin.Unit;

/**
 * No-argument function reference bound to a receiver (Kotlin's receiver::method). kind selects
 * the method: 3 is LinkActions.closeBrowser().
 */
public final class FunctionReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
   // Selects which method of the receiver this reference calls
   public final int kind;

   public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
      super(arity, receiver, owner, name, signature, flags);
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 3:
            ((LinkActions) this.receiver).closeBrowser();
            // Function0 must return an Object, so a void call returns Unit.INSTANCE.
            return Unit.INSTANCE;
         default:
            // An unknown kind is detected only when the reference is invoked, not when it is
            // built.
            throw new IllegalStateException("No bound method for kind " + this.kind);
      }
   }
}
