/*
 * Continuation frame for a suspended fetchPage call on ContinueWatchingRepo. On resume it stores
 * the value, sets the label's sign bit and calls fetchPage again, passing itself.
 */
package app.core;

public final class ResultContinuation extends ContinuationBase {
   public Object result;
   public int label;
   public final ContinueWatchingRepo outer;

   public ResultContinuation(ContinueWatchingRepo continueWatchingRepo, ContinuationBase continuation) {
      super(continuation);
      this.outer = continueWatchingRepo;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= 0x80000000;
      Object outcome = this.outer.fetchPage(null, 0L, null, this);
      // A suspension marker is passed back unchanged. Any other outcome is wrapped in a
      // ProgressResult.
      if (outcome == SuspendState.COROUTINE_SUSPENDED) {
         return outcome;
      }
      return new ProgressResult(outcome);
   }
}
