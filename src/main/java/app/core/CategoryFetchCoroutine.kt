/*
 * Runs one category load as a suspend lambda: kind picks the channel, movie or series repository,
 * whose flow is collected into a CategoryCollector built for that kind. Errors other than
 * cancellation are logged and set the matching load state in the view model's uiState to Error,
 * and movie and series errors also go to CrashReporter.
 */
package app.core

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

/** Kategoriye göre kanal, film ve dizi getiren kısa coroutine (3 tür). */
internal class CategoryFetchCoroutine(
    private val kind: Int, // 0 = kanallar, 1 = filmler, 2 = diziler
    private val viewModel: LiveTvViewModel,
    private val categoryId: Long,
) : suspend (CoroutineScope) -> Unit {
    /** The form LiveTvViewModel launches: view model, category id, no continuation, kind. */
    constructor(viewModel: LiveTvViewModel, categoryId: Long, completion: Continuation<*>?, kind: Int) :
        this(kind, viewModel, categoryId)

    /**
     * The scope is ignored, so an instance can be launched directly as a coroutine body.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Any kind other than 0 or 1 falls through to series, so kind 5 runs fetchSeries.
        when (kind) {
            0 -> fetchChannels()
            1 -> fetchMovies()
            else -> fetchSeries()
        }
    }

    private suspend fun fetchChannels() {
        try {
            // The id is passed as its decimal string, so 42 becomes "42", and collect suspends
            // until the flow ends or throws.
            viewModel.categoryRepository.fetchByCategory(categoryId.toString())
                .collect(CategoryCollector(viewModel, categoryId, kind = 0))
        } catch (e: Exception) {
            // A load replaced by a newer one ends here without marking the new request failed.
            if (e is CancellationException) throw e
            Log.e(viewModel.tag, "Live TV browser category failed: ${e.message}")
            // Channels mark the error on loadState inside the nested request, while movies and
            // series use their own top-level fields, and no crash report is sent here.
            viewModel.uiState.update { it.copy(request = it.request.copy(loadState = LoadState.Error)) }
        }
    }

    private suspend fun fetchMovies() {
        try {
            viewModel.movieRepository.fetchByCategory(categoryId.toString())
                .collect(CategoryCollector(viewModel, categoryId, kind = 1))
        } catch (e: Exception) {
            // Rethrowing lets coroutine cancellation propagate instead of being reported as an
            // error.
            if (e is CancellationException) throw e
            Log.e(viewModel.tag, "movieByCategory error: $e")
            viewModel.uiState.update { it.copy(movieLoadState = LoadState.Error) }
            CrashReporter.report("Error in movieByCategory: ", e.message, Firebase.crashlytics, Firebase, e)
        }
    }

    private suspend fun fetchSeries() {
        try {
            viewModel.vodRepository.query(categoryId.toString())
                .collect(CategoryCollector(viewModel, categoryId, kind = 2))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e(viewModel.tag, "seriesByCategory error: $e")
            viewModel.uiState.update { it.copy(seriesLoadState = LoadState.Error) }
            CrashReporter.report("Error in seriesByCategory: ", e.message, Firebase.crashlytics, Firebase, e)
        }
    }
}
