package app.core;

public final class PagerRepository {
    public final ContentRepository storeRoot;

    public PagerRepository(ContentRepository storeRoot) {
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
