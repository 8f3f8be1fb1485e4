/*
 * Holds the state for resuming a suspended collect. On resumption it stores the result, sets the
 * top bit of state and re-enters BoxStoreGlobal.collectSuspend, passing itself.
 */
package app.core;

import java.io.Serializable;
import java.util.Iterator;

import kotlin.coroutines.Continuation;

public final class IteratorContinuation2 extends ContinuationBase {
    public Object result;
    public int state;
    public Serializable sink;
    public Iterator iterator;

    public IteratorContinuation2(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return BoxStoreGlobal.collectSuspend(null, null, this);
    }
}
