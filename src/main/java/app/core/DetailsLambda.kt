package app.core

import android.util.Log
import com.ixrotra.iptv.domain.entity.video.MovieEntity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Loads a movie's details into DetailsViewModel's state (a movie item's click launches it in the
 * view model's scope): Loading, then Success with the details, or Error with the message.
 */
class DetailsLambda(
    private val viewModel: DetailsViewModel,
    private val movie: MovieEntity,
    private val continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.state
        state.update { it.copy(movieStatus = LoadState.Loading, movieError = null) }
        try {
            val details = viewModel.movieUseCase.execute(movie.streamID)
            state.update { it.copy(movieDetails = details, movieStatus = LoadState.Success) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(viewModel.screenName, "Movie details failed: ${e.javaClass.simpleName}")
            state.update { it.copy(movieStatus = LoadState.Error, movieError = e.message) }
        }
    }
}
