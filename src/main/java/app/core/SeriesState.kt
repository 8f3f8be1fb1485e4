package app.core

import com.ixrotra.iptv.domain.entity.video.MovieDetailsEntity
import com.ixrotra.iptv.domain.entity.video.SeriesDetailsEntity
import com.ixrotra.iptv.domain.entity.video.SeriesEntity

/**
 * DetailsViewModel's state: the movie details, the series details and the selected series, each
 * with its load status and error, and the pending focus requests for a series and a movie.
 */
data class SeriesState(
    val movieDetails: MovieDetailsEntity?,
    val movieStatus: LoadState,
    val movieError: String?,
    val seriesDetails: SeriesDetailsEntity?,
    val seriesStatus: LoadState,
    val seriesError: String?,
    val status: LoadState,
    val series: SeriesEntity?,
    val error: String?,
    val seriesRequest: SeasonInfo?,
    val movieRequest: SeasonInfo? = null
) {
    companion object {
        /**
         * The eight nullable fields in order; the three statuses are kept. Each set bit of mask
         * keeps the current value of the field with that index (0 movieDetails ... 10
         * movieRequest), a clear bit takes the argument: 1755 clears the three errors.
         */
        @JvmStatic
        fun copyOf(
            state: SeriesState, movieDetails: MovieDetailsEntity?, movieError: String?,
            seriesDetails: SeriesDetailsEntity?, seriesError: String?, series: SeriesEntity?,
            error: String?, seriesRequest: SeasonInfo?, movieRequest: SeasonInfo?, mask: Int
        ): SeriesState = state.copy(
            movieDetails = if (mask and 1 != 0) state.movieDetails else movieDetails,
            movieError = if (mask and 4 != 0) state.movieError else movieError,
            seriesDetails = if (mask and 8 != 0) state.seriesDetails else seriesDetails,
            seriesError = if (mask and 32 != 0) state.seriesError else seriesError,
            series = if (mask and 128 != 0) state.series else series,
            error = if (mask and 256 != 0) state.error else error,
            seriesRequest = if (mask and 512 != 0) state.seriesRequest else seriesRequest,
            movieRequest = if (mask and 1024 != 0) state.movieRequest else movieRequest
        )
    }
}
