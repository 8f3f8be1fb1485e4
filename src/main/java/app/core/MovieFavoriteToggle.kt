package app.core

import com.ixrotra.iptv.data.model.local.MovieModel_

/**
 * Toggles a movie's favourite flag, as SeriesFavoriteToggle does for a series: My Fav's "Movies"
 * group and the favourites search read MovieModel.isFavorite. An unknown stream id changes nothing.
 */
class MovieFavoriteToggle(val repository: CatalogRepository) {
    suspend fun execute(streamId: Long) {
        val box = (repository as SeriesDetailsRepository).database.movieBox()
        val movie = box.query(MovieModel_.streamID.equal(streamId)).build().use { it.findFirst() } ?: return
        movie.isFavorite = !movie.isFavorite
        box.put(movie)
    }
}
