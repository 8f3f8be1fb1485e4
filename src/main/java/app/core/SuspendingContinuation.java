/*
 * Continuation frame for the repository's progress update. Resuming records the result, sets the
 * label's sign bit and calls updateProgress again with this frame. The suspended marker is passed
 * through unchanged; any other value is wrapped in a ProgressResult.
 */
package app.core;

public final class SuspendingContinuation extends ContinuationBase {
    public final ContinueWatchingRepo owner;
    public int label;
    public Object result;

    public SuspendingContinuation(ContinueWatchingRepo continueWatchingRepo, ContinuationBase continuation) {
       super(continuation);
       this.owner = continueWatchingRepo;
    } 

    @Override
    public final Object invokeSuspend(Object raw) {
        this.result = raw;
        this.label |= Integer.MIN_VALUE;
        Object result = owner.updateProgress(null, 0L, null, this);
        return result == SuspendState.COROUTINE_SUSPENDED ? result 
                : new ProgressResult(result);
    }
}
