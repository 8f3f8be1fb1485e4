package app.core;

public final class PagerRepository {
    public final DataStoreRoot storeRoot;

    public PagerRepository(DataStoreRoot storeRoot) {
        this.storeRoot = storeRoot;
    }

    /**
     * storeRoot must be an EpgSyncRepository, otherwise the cast fails.
     */
    public final PagingFlow loadPagingFlow() {
        AppDatabase db = ((EpgSyncRepository) this.storeRoot).store;
        return FlowSharing.share(new LibraryQueryObserver(db, null, 5));
    }
}
