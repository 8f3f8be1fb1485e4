package app.core;

import com.ixrotra.iptv.domain.entity.video.MovieEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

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
    public final Flow<List<MovieEntity>> searchMovies(String query, boolean favoritesOnly) {
        return CatalogQueriesKt.movieSearchFlow(((SeriesDetailsRepository) this.source).database, query, favoritesOnly);
    }
}
