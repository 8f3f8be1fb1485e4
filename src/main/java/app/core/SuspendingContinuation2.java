/*
 * Continuation that, on resume, stores the result, sets bit 31 of flags and calls owner.load again
 * with 0 and itself.
 */
package app.core;

public final class SuspendingContinuation2 extends ContinuationBase {
    public long label;
    public Object result;
    public int flags;
    public final StreamUrlProvider owner;

    public SuspendingContinuation2(StreamUrlProvider owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= 0x80000000;

        return owner.load(0L, this);
    }
}
