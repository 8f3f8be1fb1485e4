package app.core;

public final class SourceHolder {
    public final CatalogRepository source;

    public SourceHolder(CatalogRepository dataSource) {
        // Throws NullPointerException at construction when dataSource is null.
        dataSource.getClass();
        this.source = dataSource;
    }

    /**
     * Movies whose name contains query, any case, only favourites when favoritesOnly
     * (LiveTvViewModel.searchMovies through SearchCoroutine case 0). The source must be a
     * SeriesDetailsRepository.
     */
    public final kotlinx.coroutines.flow.Flow<java.util.List<com.ixrotra.iptv.domain.entity.video.MovieEntity>> searchMovies(String query, boolean favoritesOnly) {
        return CatalogQueriesKt.movieSearchFlow(((SeriesDetailsRepository) this.source).database, query, favoritesOnly);
    }
}
