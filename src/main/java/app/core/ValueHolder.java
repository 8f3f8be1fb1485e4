package app.core;

import com.ixrotra.iptv.domain.entity.video.SeriesEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class ValueHolder {
    public final CatalogRepository source;

    public ValueHolder(CatalogRepository dataSource) {
        // A null source fails at construction with a NullPointerException.
        if (dataSource == null) {
            throw null;
        }
        this.source = dataSource;
    }

    /**
     * Series whose name contains query, any case, only favourites when favoritesOnly
     * (LiveTvViewModel.searchSeries through SearchCoroutine case 1). The source must be a
     * SeriesDetailsRepository.
     */
    public final Flow<List<SeriesEntity>> searchSeries(String query, boolean favoritesOnly) {
        return CatalogQueriesKt.seriesSearchFlow(((SeriesDetailsRepository) this.source).database, query, favoritesOnly);
    }
}
