/*
 * Resumption record for PlaybackOwner.execute. On resume it stores the result, sets the sign bit
 * of label and calls execute again with null, false and itself, continuing from where it
 * suspended.
 */
package app.core;

public final class SuspendedJobContinuation extends ContinuationBase {
    public SyncMutex mutex;
    public Object result;
    public int label;
    public final PlaybackOwner owner;

    public SuspendedJobContinuation(PlaybackOwner playbackOwner, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = playbackOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, false, this);
    }
}
