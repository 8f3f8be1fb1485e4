/*
 * Snapshot object for the global state, whose advance is routed to SnapshotRegistry.advance and
 * whose nested and mutable snapshots are built through SnapshotRegistry.create. Changes cannot be
 * applied through it: both apply methods and currentWriteObserver end in a throw.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class GlobalSnapshotState extends WritableSnapshot {
    public GlobalSnapshotState(long id, InvalidIdSet invalid, Function1 observer, Function1 secondObserver) {
        super(id, invalid, observer, secondObserver);
    }

    @Override
    public final void advanceGlobalSnapshot() {
        SnapshotRegistry.advance();
    }

    @Override
    public final void applyAndCheck() {
        LiveTvUtils.unsupported();
        throw null;
    }

    @Override
    public final WritableSnapshot takeNestedSnapshot(Function1 observer, Function1 secondObserver) {
        // Both observers go into one CallbackLambda for the child; takeMutableSnapshot below wraps
        // only its single observer in an ObserverLambda.
        SnapshotCreator creator = new SnapshotCreator(new CallbackLambda(7, observer, secondObserver), 1);
        return (WritableSnapshot) SnapshotRegistry.create(creator);
    }

    @Override
    public final SnapshotNode takeMutableSnapshot(Function1 observer) {
        SnapshotCreator creator = new SnapshotCreator(new ObserverLambda(observer, 0), 1);
        return (NestedSnapshot) SnapshotRegistry.create(creator);
    }

    @Override
    public final ComposeSetter currentWriteObserver() {
        throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
    }

    @Override
    public final void dispose() {
        // releaseLocked runs only while SnapshotRegistry.lock is held, so it cannot interleave
        // with other code synchronized on that lock.
        synchronized (SnapshotRegistry.lock) {
            releaseLocked();
        }
    }

    @Override
    public final void applyChanges() {
        LiveTvUtils.unsupported();
        throw null;
    }
}
