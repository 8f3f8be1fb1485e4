/*
 * Carries P2PManager.connect's state across suspensions: tag name and value, source id, the
 * invalid, success and error callbacks, a pending slot and index counters. On resume it saves the
 * result, sets label's highest bit and re-enters connect with null arguments and itself.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class SuspendStateMachine2 extends ContinuationBase {
    public int savedIndex;
    public Object savedResult;
    public int label;
    public String tagName;
    public Action onInvalid;
    public Function1 onSuccess;
    public Function1 onError;
    public String tagValue;
    public String sourceId;
    public ValueSlot pending;
    public int startIndex;
    public int endIndex;
    public int count;
    public final P2PManager owner;

    public SuspendStateMachine2(P2PManager thisRef, ContinuationBase completion) {
        super(completion);
        this.owner = thisRef;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        this.label |= (Integer.MIN_VALUE);
        return this.owner.connect(null, null, null, null, null, this);
    }
}
