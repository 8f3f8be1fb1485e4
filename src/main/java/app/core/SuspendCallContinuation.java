/*
 * Continuation frame for a suspending call to RectScoring.compute. On resume it stores the result,
 * sets the sign bit of label and re-enters compute with this frame and placeholder arguments.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class SuspendCallContinuation extends ContinuationBase {
    public FloatHolder owner;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit is set on top of the existing label bits, which stay intact.
        this.label |= Integer.MIN_VALUE;
        return RectScoring.compute(null, 0.0f, null, this);
    }

    public SuspendCallContinuation(Continuation continuation) {
        super(continuation);
    }
}
