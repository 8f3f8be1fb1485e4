/*
 * Holds the label and resume value for TextInputSessions.runInSession, calling it again with null
 * arguments and this frame when resumed.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class SuspendStateMachine extends ContinuationBase {

    public int label;
    public Object result;

    public SuspendStateMachine(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TextInputSessions.runInSession(null, null, this);
    }
}
