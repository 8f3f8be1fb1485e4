/*
 * Keeps a suspended RectScoring.n call's state so it can be resumed.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class SuspendedCallHolder extends ContinuationBase {
    public Object result;
    public int labelBits;
    public FloatHolder owner;

    public SuspendedCallHolder(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Sets the sign bit of labelBits, keeping the lower bits, then re-enters RectScoring.n
        // with null, 0f and this holder.
        this.labelBits |= Integer.MIN_VALUE;
        return RectScoring.n(null, (float) 0.0f, this);
    }
}
