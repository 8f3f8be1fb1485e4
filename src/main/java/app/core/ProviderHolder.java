package app.core;

/**
 * Holds a DataSource that can never be null.
 */
public final class ProviderHolder {
    public final CatalogRepository provider;

    public ProviderHolder(CatalogRepository dataSource) {
        // Throwing null raises a NullPointerException.
        if (dataSource == null) {
            throw null;
        }
        this.provider = dataSource;
    }

    /**
     * The movie categories (DashboardCoroutine kinds 0 and 8). The provider must be a
     * SeriesDetailsRepository.
     */
    public final kotlinx.coroutines.flow.Flow<java.util.List<com.ixrotra.iptv.domain.entity.video.CategoryEntity>> movieCategories() {
        return CatalogQueriesKt.movieCategoriesFlow(((SeriesDetailsRepository) this.provider).database);
    }
}
