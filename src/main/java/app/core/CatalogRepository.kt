package app.core

import com.ixrotra.iptv.domain.entity.video.MovieDetailsEntity
import com.ixrotra.iptv.domain.entity.video.SeriesDetailsEntity

/**
 * Movie and series details (Koin binds SeriesDetailsRepository to it). The tree also names it
 * DataSource (not media3's) and MediaRepositoryImpl.
 */
interface CatalogRepository {
    suspend fun fetchMovieDetails(id: Long): MovieDetailsEntity

    suspend fun fetchSeriesDetails(id: Long): SeriesDetailsEntity
}
