package app.core

import com.ixrotra.iptv.domain.entity.video.MovieEntity
import kotlinx.coroutines.flow.Flow

/**
 * The movies of a movie category (LiveTvViewModel.loadChannelCategory through
 * CategoryFetchCoroutine kind 1). The repository must be a SeriesDetailsRepository.
 */
class AudioTrackPicker(private val repository: CatalogRepository) {
    /** "-999" (Recently Added) gives every movie, newest first. */
    fun fetchByCategory(categoryId: String): Flow<List<MovieEntity>> =
        categoryMoviesFlow((repository as SeriesDetailsRepository).database, categoryId)
}
