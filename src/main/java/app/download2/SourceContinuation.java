/*
 * Holds the resumable state of Downloader.fetchSource, with one String slot. invokeSuspend records
 * the delivered result, sets the sign bit of label, then calls fetchSource again with null and
 * this object.
 */
package app.download2;

import downloader.Downloader;

import eh.ContinuationImpl;

public final class SourceContinuation extends ContinuationImpl {
   public String L$0;
   public Object result;
   public int label;
   public final Downloader this$0;

   public SourceContinuation(Downloader downloader, ContinuationImpl completion) {
      super(completion);
      this.this$0 = downloader;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchSource(null, this);
   }
}
