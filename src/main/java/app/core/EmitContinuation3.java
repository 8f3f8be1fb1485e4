/*
 * Continuation that resumes InstallEventCollector.emit. invokeSuspend stores the result, sets the
 * sign bit of stateBits (the Kotlin marker for a resumed call) and re-enters emit with itself.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class EmitContinuation3 extends ContinuationBase {
    public final InstallEventCollector flow;
    public Object lastResult;
    public int stateBits;

    public InstallEventCollector savedFlow;
    public Object savedValue;

    public EmitContinuation3(InstallEventCollector flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.flow.emit((Object) null, this);
    }
}
