/*
 * A coroutine exception handler, registered under the CoroutineExceptionHandler key, that logs
 * each exception it receives to the manager's field f, cast to LogSink. It only logs and does not
 * rethrow.
 */
package app.download2;

import androidx.appcompat.widget.v_2;

import mediautil.LogSink;

public final class ManagerExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements kotlinx.coroutines.CoroutineExceptionHandler {
   public final v_2 this$0;

   public ManagerExceptionHandler(v_2 manager) {
      super(kotlinx.coroutines.CoroutineExceptionHandler.Key);
      this.this$0 = manager;
   }

   @Override
   public final void handleException(kotlin.coroutines.CoroutineContext context, Throwable exception) {
      LogSink sink = (LogSink)this.this$0.f;
      StringBuilder sb = new StringBuilder("Exception in DownloadManager Scope: ");
      // A null message is appended as the text "null", giving "Exception in DownloadManager Scope:
      // null".
      sb.append(exception.getMessage());
      sink.log(sb.toString());
   }
}
