package app.core

import com.ixrotra.iptv.domain.entity.video.LiveTvEntity
import com.ixrotra.iptv.domain.entity.video.MovieEntity
import com.ixrotra.iptv.domain.entity.video.SeriesEntity
import kotlinx.coroutines.flow.Flow

/**
 * The favourite channels, movies and series, each by name (My Fav's: DashboardCoroutine kinds 2, 3
 * and 4). The repository must be a SeriesDetailsRepository.
 */
class ChapterIndex(private val repository: CatalogRepository) {
    private val database get() = (repository as SeriesDetailsRepository).database

    fun favoriteChannels(): Flow<List<LiveTvEntity>> = favoriteChannelsFlow(database)

    fun favoriteMovies(): Flow<List<MovieEntity>> = favoriteMoviesFlow(database)

    fun favoriteSeries(): Flow<List<SeriesEntity>> = favoriteSeriesFlow(database)
}
