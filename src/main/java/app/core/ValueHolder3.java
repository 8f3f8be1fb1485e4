package app.core;

import com.ixrotra.iptv.domain.entity.video.CategoryEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds one DataSource, fixed at construction, with no other state.
 */
public final class ValueHolder3 {
    public final CatalogRepository value;

    public ValueHolder3(CatalogRepository dataSource) {
        this.value = dataSource;
    }

    /**
     * The live-TV categories (DashboardCoroutine kinds 0 and 8). The value must be a
     * SeriesDetailsRepository.
     */
    public final Flow<List<CategoryEntity>> liveTvCategories() {
        return CatalogQueriesKt.liveTvCategoriesFlow(((SeriesDetailsRepository) this.value).database);
    }
}
