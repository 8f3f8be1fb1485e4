package app.core;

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
    public final kotlinx.coroutines.flow.Flow<java.util.List<com.ixrotra.iptv.domain.entity.video.SeriesEntity>> searchSeries(String query, boolean favoritesOnly) {
        return CatalogQueriesKt.seriesSearchFlow(((SeriesDetailsRepository) this.source).database, query, favoritesOnly);
    }
}
