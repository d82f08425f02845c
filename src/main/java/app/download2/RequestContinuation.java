/*
 * Holds the resumable state of the manager's method i, with v_2, DownloadRequest and
 * DownloadResponse slots. invokeSuspend records the result, sets the sign bit of label and calls i
 * again with null and this object.
 */
package app.download2;

import androidx.appcompat.widget.v_2;

import eh.ContinuationImpl;

import work.DownloadResponse;

public final class RequestContinuation extends ContinuationImpl {
   public v_2 L$0;
   public DownloadRequest L$1;
   public DownloadResponse L$2;
   public Object result;
   public int label;
   public final v_2 this$0;

   public RequestContinuation(v_2 manager, ContinuationImpl completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.i(null, this);
   }
}
