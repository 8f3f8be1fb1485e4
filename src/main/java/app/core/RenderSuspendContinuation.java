/*
 * Holds the locals of a suspended render call across suspension. On resume it stores the result,
 * sets the sign bit of pending to mark the call as resumed, and calls render again with null and
 * zero arguments plus itself.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class RenderSuspendContinuation extends ContinuationBase {
    public ByteSource context;
    public JsonSerialModule flow;
    public RenderState state;
    public long delay;
    public int pending;
    public Object output;
    public RenderSuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.output = obj;
        this.pending = Integer.MIN_VALUE | this.pending;
        return RenderFunctions.render(null, 0L, null, this);
    }
}
