/*
 * Keeps a single StateFlow of SeriesState for a details screen that covers a movie and a series,
 * and exposes it read-only as uiState. The clear methods rebuild the state in compareAndSet loops
 * around SeriesState.copyOf, so an update made between the read and the write causes a retry
 * instead of being overwritten. The load methods return early when matching details already loaded
 * successfully for the requested id. Otherwise they run an IndexedJob under a 15 second timeout
 * and report a timeout as a Result.failure value.
 */
package app.core

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withTimeoutOrNull

class DetailsViewModel(
    val movieUseCase: NotificationSettings,
    val seriesUseCase: QualityPicker,
    val toggleSeriesFavorite: SeriesFavoriteToggle,
    val movieState: SubtitleStyle,
    val seriesState: ContentRating
) : ViewModel() {
    val state = MutableStateFlow(
        SeriesState(null, LoadState.Initial, null, null, LoadState.Initial, null, LoadState.Initial, null, null, null)
    )
    val uiState = state.asStateFlow()
    val screenName = "Details"

    fun clearError() {
        // Re-reads the latest value on every attempt, so the copy is always built from what
        // compareAndSet compares against.
        do {
            val value = state.value
        } while (!state.compareAndSet(value, SeriesState.copyOf(value as SeriesState, null, null, null, null, null, null, null, null, 1755)))
    }

    fun clearMovieDetails(l: Long) {
        // The id check runs once, before the loop, so a clear for a movie other than the current
        // request leaves the state untouched.
        val request = (state.value as SeriesState).movieRequest
        if (request != null && request.id == l) {
            do {
                val value = state.value
            } while (!state.compareAndSet(value, SeriesState.copyOf(value as SeriesState, null, null, null, null, null, null, null, null, 1023)))
        }
    }

    fun clearSeriesDetails(l: Long) {
        // Same guard as for movies: only a matching series request id leads to the update.
        val details = (state.value as SeriesState).seriesRequest
        if (details != null && details.id == l) {
            do {
                val value = state.value
            } while (!state.compareAndSet(value, SeriesState.copyOf(value as SeriesState, null, null, null, null, null, null, null, null, 1535)))
        }
    }

    suspend fun loadMovieDetails(q: Long): Any? {
        val currentState = state.value as SeriesState
        if (currentState.movieStatus == LoadState.Success && currentState.movieDetails?.streamingId == q) {
            return Unit
        }
        
        // withTimeoutOrNull cancels the job after 15000 ms and yields null, which is then reported
        // below.
        val timeoutResult = withTimeoutOrNull(15000L) {
            IndexedJob(this@DetailsViewModel, q, null, 1).invoke(this)
        }
        
        if (timeoutResult == null) {
            // The failure is returned, not thrown, so callers must inspect the Any? result to
            // notice the timeout.
            return Result.failure<Unit>(Exception("Timed out waiting for movie details streamId=" + q))
        }
        return Unit
    }

    suspend fun loadSeriesDetails(l: Long, q: String): Any? {
        // A non-numeric q gives null, and that null is what the cached-details check and
        // IndexedJob receive.
        val qLong = q.toLongOrNull()
        val currentState = state.value as SeriesState
        if (currentState.seriesStatus == LoadState.Success && currentState.seriesDetails?.streamID == qLong) {
            return Unit
        }
        
        val timeoutResult = withTimeoutOrNull(15000L) {
            IndexedJob(this@DetailsViewModel, qLong, null, 24).invoke(this)
        }
        
        if (timeoutResult == null) {
            return Result.failure<Unit>(Exception("Timed out waiting for series details seriesId=" + q))
        }
        return Unit
    }
}
