/*
 * Continuation record for WebBridge.process. On resume it saves the result, sets the top bit of
 * flags, and re-enters process with 0 and itself.
 */
package app.core;

public final class RetryContinuation extends ContinuationBase {
	public final WebBridge owner;
	public int state;
	public SignalSlot pending;
	public Object result;
	public int flags;

    public RetryContinuation(WebBridge bridge, ContinuationBase continuation) {
        super(continuation);
        this.owner = bridge;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return owner.process(0, this);
    }
}
