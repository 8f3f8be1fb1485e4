package app.core

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * Loads the channels of a live-TV category into the dashboard (LiveTvViewModel.loadSeries): the
 * tvByCategory body of ContentLoadLambda, as a coroutine body of its own. [cached] is the entry
 * loadSeries restored from its cache, or null.
 */
class ChannelCategoryLoader(
    private val viewModel: LiveTvViewModel,
    private val categoryId: Long,
    private val cached: CategoryCacheEntry?,
) : suspend (CoroutineScope) -> Unit {
    /** The form LiveTvViewModel launches: view model, category id, cache entry, no continuation. */
    constructor(viewModel: LiveTvViewModel, categoryId: Long, cached: CategoryCacheEntry?, completion: Continuation<*>?) :
        this(viewModel, categoryId, cached)

    override suspend fun invoke(scope: CoroutineScope) {
        // A shared mutable flag, so the collector can tell its first emission from later ones.
        val isFirstEmission = Ref.BooleanRef()
        isFirstEmission.element = true
        try {
            viewModel.channelRepository.channelsByCategory(categoryId.toString())
                .collect(CategoryChannelCollector(viewModel, categoryId, isFirstEmission, cached))
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            Log.e(viewModel.tag, "tvByCategory error: $e")
            val state = viewModel.uiState
            var currentCopy = state.value
            // Retry until the swap lands, so a concurrent state change is not overwritten by a
            // stale copy.
            while (!state.compareAndSet(currentCopy, currentCopy.copy(channelLoadState = LoadState.Error))) {
                currentCopy = state.value
            }
            val crashlytics = Firebase.crashlytics
            crashlytics.log("Error in tvByCategory: ${e.message}")
            crashlytics.recordException(e)
        }
    }
}
