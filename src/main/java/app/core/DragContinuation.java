/*
 * Holds suspended state for androidx.compose.foundation.gestures.a.a; on resumption it stores the
 * result, sets the label's top bit and re-enters that function.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class DragContinuation extends ContinuationBase {
    public ScrollState scrollState;
    public FloatHolder velocity;
    public Object result;
    public int label;

    public DragContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return androidx.compose.foundation.gestures.a.a(null, 0L, this);
    }
}
