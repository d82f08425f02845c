/*
 * Holds the resumable state of DownloadRepository.load. invokeSuspend records the delivered
 * result, sets the sign bit of label, then calls load again on the same repository with null and
 * this object.
 */
package app.download2;

import ch.Continuation;

import eh.ContinuationImpl;

import repository.DownloadRepository;

public final class RepositoryContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final DownloadRepository this$0;

   public RepositoryContinuation(DownloadRepository repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.load(null, this);
   }
}
