/*
 * Holds the resumable state of v_2.b. invokeSuspend records the delivered result, sets the sign
 * bit of label, then calls v_2.b again with this object and a null argument.
 */
package app.download2;

import androidx.appcompat.widget.v_2;

import java.util.UUID;

import eh.ContinuationImpl;

public final class DownloadIdContinuation extends ContinuationImpl {
   public UUID L$0;
   public Object result;
   public int label;
   public final v_2 this$0;

   public DownloadIdContinuation(v_2 manager, ContinuationImpl completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return v_2.b(this.this$0, null, this);
   }
}
