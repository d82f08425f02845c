/*
 * Holds the resumable state of v_2.a, with v_2, DownloadEntity and int slots. invokeSuspend
 * records the delivered result, sets the sign bit of label, then calls v_2.a again with 0 and this
 * object.
 */
package app.download2;

import androidx.appcompat.widget.v_2;

import app.database.DownloadEntity;

import eh.ContinuationImpl;

public final class ManagerResolveContinuation extends ContinuationImpl {
   public v_2 L$0;
   public DownloadEntity L$1;
   public int I$0;
   public Object result;
   public int label;
   public final v_2 this$0;

   public ManagerResolveContinuation(v_2 manager, ContinuationImpl completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return v_2.a(this.this$0, 0, this);
   }
}
