/*
 * Carries the state of a suspended call into WebBridge.await. It stores the resumed result and
 * resumes await with itself as the continuation.
 */
package app.core;

public final class SuspendResultContinuation extends ContinuationBase {

    public final WebBridge bridge;
    public SignalSlot delegate;
    public Object result;
    public int label;

    public SuspendResultContinuation(WebBridge webBridge, ContinuationBase continuationBase) {
        super(continuationBase);
        this.bridge = webBridge;
    }

    @Override // app.core.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set while the lower bits are kept, before control returns to
        // await.
        this.label |= Integer.MIN_VALUE;
        return this.bridge.await(this);
    }
}
