/*
 * Holds the resumable state of v_2.c, with a v_2 slot and an int slot. invokeSuspend records the
 * result, sets the sign bit of label and calls v_2.c again with 0 and this object.
 */
package app.download2;

import androidx.appcompat.widget.v_2;

import eh.ContinuationImpl;

public final class IndexContinuation extends ContinuationImpl {
   public v_2 L$0;
   public int I$0;
   public Object result;
   public int label;
   public final v_2 this$0;

   public IndexContinuation(v_2 manager, ContinuationImpl completion) {
      super(completion);
      this.this$0 = manager;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return v_2.c(this.this$0, 0, this);
   }
}
