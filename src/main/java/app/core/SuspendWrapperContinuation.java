/*
 * Continuation state for WebBridge.suspendCall: invokeSuspend stores the resumed result, sets the
 * sign bit of label, and re-enters suspendCall with this object.
 */
package app.core;

public final class SuspendWrapperContinuation extends sn0 {
    public final WebBridge wrapper;

    public int spilledInt;
    public int label;
    public Object result;

    public SuspendWrapperContinuation(WebBridge bridge, sn0 completion) {
        super(completion);
        this.wrapper = bridge;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WebBridge.suspendCall(this.wrapper, null, this);
    }
}
