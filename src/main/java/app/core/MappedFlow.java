/*
 * Adapts an upstream SourceFlow by wrapping the downstream collector in a ModelMappingCollector,
 * with the collector's mode chosen by kind. collect returns the upstream's suspension marker
 * unchanged and otherwise returns Unit once upstream collection completes. No work happens until
 * collect is called, and each call starts a fresh upstream collection with a new wrapper.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class MappedFlow implements SettingsFlow {
    /**
     * kind values 0 to 4 map to collector modes 9, 11, 12, 13 and 14. Any other value, negatives
     * included, uses mode 15.
     */
    public final int kind;
    public final SourceFlow upstream;

    public MappedFlow(SourceFlow sourceFlow, int i) {
        this.upstream = sourceFlow;
        this.kind = i;
    }

    @Override
    public final Object collect(ValueCollector collector, Continuation continuation) {
        ModelMappingCollector modelMappingCollector;
        // The branches differ only in the mode number. For example, kind 2 collects upstream
        // through ModelMappingCollector(collector, 12).
        switch (this.kind) {
            case 0:
                modelMappingCollector = new ModelMappingCollector(collector, 9);
                Object result = this.upstream.collect(modelMappingCollector, continuation);
                // COROUTINE_SUSPENDED must go back to the caller unchanged so the coroutine
                // machinery resumes this call later. Returning Unit here would signal completion
                // while upstream is still suspended.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            case 1:
                modelMappingCollector = new ModelMappingCollector(collector, 11);
                Object result2 = this.upstream.collect(modelMappingCollector, continuation);
                if (result2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result2;
                }
                return Unit.INSTANCE;
            case 2:
                modelMappingCollector = new ModelMappingCollector(collector, 12);
                Object result3 = this.upstream.collect(modelMappingCollector, continuation);
                if (result3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result3;
                }
                return Unit.INSTANCE;
            case 3:
                modelMappingCollector = new ModelMappingCollector(collector, 13);
                Object result4 = this.upstream.collect(modelMappingCollector, continuation);
                if (result4 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result4;
                }
                return Unit.INSTANCE;
            case 4:
                modelMappingCollector = new ModelMappingCollector(collector, 14);
                Object result5 = this.upstream.collect(modelMappingCollector, continuation);
                if (result5 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result5;
                }
                return Unit.INSTANCE;
            default:
                modelMappingCollector = new ModelMappingCollector(collector, 15);
                Object result6 = this.upstream.collect(modelMappingCollector, continuation);
                if (result6 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result6;
                }
                return Unit.INSTANCE;
        }
    }
}
