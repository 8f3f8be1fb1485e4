/*
 * Holds the resume state of a suspended StepOwner.advance call on owner.
 */
package app.core;

public final class SuspendCallback2 extends ContinuationBase {
    public t20 parent;
    public final StepOwner owner;
    public StepOwner job;
    public Object result;
    public int labelBits;

    public SuspendCallback2(StepOwner hasher, ContinuationBase continuation) {
        super(continuation);
        this.owner = hasher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // On resume, the value is stored and the sign bit of labelBits is set, then advance is
        // re-entered for the same owner with this object passed along.
        this.labelBits |= Integer.MIN_VALUE;
        return StepOwner.advance(this.owner, null, this);
    }
}
