/*
 * Holds suspension state for ResumeLogic.resume. invokeSuspend records the resumed value in
 * result, sets the top bit of label and re-enters resume with a null first argument and this
 * continuation.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends ContinuationBase {
    public StateProvider flow;
    public StateOwner owner;
    public Object result;
    public int label;

    public ResumeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ResumeLogic.resume(null, this);
    }
}
