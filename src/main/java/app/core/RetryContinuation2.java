/*
 * Resumes LockedCounter.withTryLock. invokeSuspend stores the incoming result, sets the sign bit
 * of label, and calls withTryLock(null, this) again.
 */
package app.core;

public final class RetryContinuation2 extends ContinuationBase {
    public SignalSlot state;
    public boolean flag;
    public Object result;
    public int label;
    public final LockedCounter owner;

    public RetryContinuation2(LockedCounter owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing Integer.MIN_VALUE sets only the top bit, so a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return owner.withTryLock(null, this);
    }
}
