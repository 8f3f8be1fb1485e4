/*
 * Wraps a StateRef of RowState as a flow whose setter only accepts allowed transitions. Writes
 * retry through compare-and-set until they land. Collecting passes each value through a
 * ModelMappingCollector of kind 5 to the caller's collector. The no-argument constructor starts
 * from the initial row state.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class ObservableState implements SettingsFlow {
    public final StateRef stateRef;

    public RowState get() {
        return (RowState) this.stateRef.getValue();
    }

    public void set(RowState rowState) {
        // A null argument fails here, before the loop starts.
        rowState.getClass();
        StateRef stateRef2;
        Object obj;
        RowState rowState2;
        // The loop re-reads and retries whenever another writer replaced the value between the
        // read and compareAndSet.
        do {
            stateRef2 = this.stateRef;
            obj = stateRef2.getValue();
            RowState rowState3 = (RowState) obj;
            // A ResellerState or the initial state is always replaced; a DomainState only by a higher sequence.
            if (rowState3 instanceof ResellerState || Checks.areEqual(rowState3, InitialRowState.INSTANCE)) {
                rowState2 = rowState;
            } else if (rowState3 instanceof DomainState) {
                // An equal sequence keeps the current state, so a repeated update does not replace
                // it.
                rowState2 = rowState.sequence > rowState3.sequence ? rowState : rowState3;
            } else if (rowState3 instanceof CancelledResult) {
                rowState2 = rowState3;
            } else {
                // Any other state type raises an internal error, and the return means no write is
                // attempted.
                ProcessorDispatch.throwInternalError();
                return;
            }
        } while (!stateRef2.compareAndSet(obj, rowState2));
    }

    public ObservableState(StateRef stateRef2) {
        this.stateRef = stateRef2;
    }

    @Override // app.core.SettingsFlow
    public Object collect(ValueCollector valueCollector, Continuation continuation) {
        // Each value from the state is mapped through kind 5 before it reaches the given
        // collector.
        ModelMappingCollector modelMappingCollector = new ModelMappingCollector(valueCollector, 5);
        this.stateRef.collect(modelMappingCollector, continuation);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    public ObservableState() {
        this(EpgUtils.wrapValue(InitialRowState.INSTANCE));
    }
}
