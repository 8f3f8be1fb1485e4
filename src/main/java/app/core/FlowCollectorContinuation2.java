/*
 * Resumption record for WebBridge.dispatch. On resume it stores the result, sets the sign bit of
 * label and calls dispatch again with itself, so dispatch can continue from where it suspended.
 */
package app.core;

public final class FlowCollectorContinuation2 extends ContinuationBase {
    public int index;
    public FlowSource flow;
    public Object result;
    public int label;
    public final WebBridge owner;

    public FlowCollectorContinuation2(WebBridge webBridge, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = webBridge;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.dispatch(0, this);
    }
}
