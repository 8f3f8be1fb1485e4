package app.core

import com.ixrotra.iptv.domain.entity.video.MovieDetailsEntity

/**
 * Gets a movie's details (DetailsViewModel.movieUseCase) from the provider.
 */
class NotificationSettings(val repository: CatalogRepository) {
    suspend fun execute(streamId: Long): MovieDetailsEntity = repository.fetchMovieDetails(streamId)
}
