/*
 * Resumes a suspended ModelMappingCollector.emit call: it stores the value it was resumed with and
 * re-enters emit, passing itself.
 */
package app.core;

import kotlin.coroutines.Continuation;

import app.core.sn0;

public final class EmitContinuation extends sn0 {
    public final ModelMappingCollector collector;
    public int label;
    public Object result;

    public EmitContinuation(ModelMappingCollector modelMappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = modelMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label before emit runs again with a null item, marking this
        // object as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
