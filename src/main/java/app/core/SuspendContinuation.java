/*
 * Resume frame for `ClockSource.runSuspending`: `invokeSuspend` saves the result, sets the sign
 * bit of `label`, and re-enters that method with itself and null arguments.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends ContinuationBase {
    public Object result;
    public Throwable failure;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ClockSource.runSuspending(null, null, null, this);
    }

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }
}
