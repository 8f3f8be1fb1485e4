/*
 * Resume frame for `StreamMonitor.requestStream`, keeping its owner along with saved name, index
 * and result. `invokeSuspend` stores the result, sets the sign bit of `label`, and re-enters
 * `requestStream` with the owner and itself.
 */
package app.core;

public final class SuspendStateHolder extends ContinuationBase {
    public Object result;
    public String name;
    public int index;
    public int label;

    public final StreamMonitor owner;

    public SuspendStateHolder(StreamMonitor streamMonitor, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = streamMonitor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return StreamMonitor.requestStream(this.owner, this);
    }
}
