/*
 * Keeps state for a suspended flow.collect call; on resumption it records the result, sets the
 * label's top bit and calls flow.collect again with null and itself.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class FlowCollectContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public FlowCollectorDispatch dispatch;
    public final Flow flow;

    public FlowCollectContinuation(Flow flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
