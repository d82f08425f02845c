package app.browser;

import ch.Continuation;
import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import app.coroutine.CoroutineSingletons;
import eh.SuspendLambda;
import yg.Unit;

/**
 * Coroutine body that never suspends; it clears the activity's liveData and finishes.
 */
public final class ClearBrowserCallbackCoroutine extends SuspendLambda implements mh.p_2 {
   public final BrowserActivity activity;

   public ClearBrowserCallbackCoroutine(BrowserActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ClearBrowserCallbackCoroutine(this.activity, completion);
   }

   @Override
   public final Object g(Object scope, Object completion) {
      // Builds a fresh coroutine for the given scope and runs it at once; the result is always
      // Unit.
      ClearBrowserCallbackCoroutine coroutine = (ClearBrowserCallbackCoroutine)this.create((xh.x_2)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ia.b_2.D(result);
      androidx.lifecycle.a0_2 callback = this.activity.liveData;
      // A null liveData is skipped, so this is a no-op then.
      if (callback != null) {
         callback.f(null);
      }

      return Unit.INSTANCE;
   }
}
