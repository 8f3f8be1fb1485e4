/*
 * Exposes a Flow that callbackFlow builds around a LibraryQueryObserver over the store's database.
 * The store must be an EpgSyncRepository, or the cast fails.
 */
package app.core;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class PagerRepository {
    public final ContentRepository storeRoot;

    public PagerRepository(ContentRepository storeRoot) {
        this.storeRoot = storeRoot;
    }

    public final Flow loadPagingFlow() {
        AppDatabase db = ((EpgSyncRepository) this.storeRoot).store;
        return FlowKt.callbackFlow(new LibraryQueryObserver(db, 5));
    }
}
