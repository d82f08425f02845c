/*
 * Coroutine body that clears the browser activity's media-content LiveData by setting it to null.
 * invoke builds a new instance bound to the same activity and runs invokeSuspend straight away
 * with Unit as the result. The body never suspends, so all the work finishes inside that one call
 * and Unit is returned.
 */
package app.browser;

import kotlin.coroutines.Continuation;
import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class ClearBrowserCallbackCoroutine extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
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
   public final Object invoke(Object scope, Object completion) {
      ClearBrowserCallbackCoroutine coroutine = (ClearBrowserCallbackCoroutine)this.create((kotlinx.coroutines.CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // If the incoming result holds a failure, it is rethrown here before the LiveData is
      // touched.
      kotlin.ResultKt.throwOnFailure(result);
      androidx.lifecycle.MutableLiveData callback = this.activity.mediaContentLiveData;
      if (callback != null) {
         // LiveData.setValue requires the main thread, so whatever runs this body must run it
         // there.
         callback.setValue(null);
      }

      return Unit.INSTANCE;
   }
}
