/*
 * Continuation for a suspended emit on ModelMappingCollector. On resume it stores the result, sets
 * the sign bit of label to mark a resumed call, and re-enters emit with a null value and itself.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class EmitContinuation2 extends ContinuationBase {
    public int label;
    public Object result;
    public final ModelMappingCollector owner;

    public EmitContinuation2(ModelMappingCollector modelMappingCollector, Continuation continuation) {
        super(continuation);
        this.owner = modelMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
