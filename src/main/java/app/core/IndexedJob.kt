package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * DetailsViewModel's waits: kind 1 until the movie details of id have loaded, any other kind until
 * the series details have (of id, or any series when id is null). The value is the state that
 * matched.
 */
class IndexedJob(
    private val viewModel: DetailsViewModel,
    private val id: Long?,
    private val continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        if (kind == 1) {
            viewModel.state.first { it.movieStatus == LoadState.Success && it.movieDetails?.streamingId == id }
        } else {
            viewModel.state.first { it.seriesStatus == LoadState.Success && (id == null || it.seriesDetails?.streamID == id) }
        }
}
