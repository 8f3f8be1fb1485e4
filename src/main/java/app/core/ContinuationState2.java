/*
 * Holds the resume state of a suspended RectUtils.forEachAsync call.
 */
package app.core;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

public final class ContinuationState2 extends ContinuationBase {
    public Iterator iterator;
    public Object result;
    public int labelBits;

    public ContinuationState2(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // On resume, the value is stored and the sign bit of labelBits is set, then forEachAsync
        // is re-entered with this object passed along.
        this.labelBits |= Integer.MIN_VALUE;
        return RectUtils.forEachAsync(null, this);
    }
}
