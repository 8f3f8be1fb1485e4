/*
 * Carries a suspended WebBridge.handle call. invokeSuspend records the resumed value, sets the
 * sign bit of resumeMarker and calls handle again with 0, null and this continuation.
 */
package app.core;

public final class WrappedContinuation extends ContinuationBase {
    public int step;
    public BridgeSession session;
    public BridgeRequest request;
    public Object result;
    public final WebBridge delegate;
    public int resumeMarker;

    public WrappedContinuation(WebBridge bridge, ContinuationBase cont) {
        super(cont);
        this.delegate = bridge;
    }

    @Override
    public final Object invokeSuspend(Object output) {
        this.result = output;
        this.resumeMarker |= Integer.MIN_VALUE;
        return this.delegate.handle(0, null, this);
    }
}
