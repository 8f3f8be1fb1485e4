/*
 * Wraps a CatalogRepository and exposes the movie-category Flow read from its database.
 */
package app.core;

import com.ixrotra.iptv.domain.entity.video.CategoryEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class ProviderHolder {
    public final CatalogRepository provider;

    public ProviderHolder(CatalogRepository dataSource) {
        // A null repository is rejected at once; throw null raises a NullPointerException.
        if (dataSource == null) {
            throw null;
        }
        this.provider = dataSource;
    }

    /**
     * The movie categories (DashboardCoroutine kinds 0 and 8). The provider must be a
     * SeriesDetailsRepository.
     */
    public final Flow<List<CategoryEntity>> movieCategories() {
        // Any other CatalogRepository fails here with ClassCastException, though the constructor
        // accepts it.
        return CatalogQueriesKt.movieCategoriesFlow(((SeriesDetailsRepository) this.provider).database);
    }
}
