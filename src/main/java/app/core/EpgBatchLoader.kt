package app.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads the EPG for a batch of channels; failures are logged and reported to Crashlytics.
 */
internal class EpgBatchLoader(
    private val startTime: Long,
    private val endTime: Long,
    private val channelIds: Array<String>,
    private val requestId: Long?,
    private val loader: LiveTvViewModel,
) : suspend (CoroutineScope) -> Unit {
    /** The form LiveTvViewModel launches: view model, EPG ids, window, category id, no continuation. */
    constructor(loader: LiveTvViewModel, channelIds: Array<String>, startTime: Long, endTime: Long, requestId: Long?, completion: Continuation<*>?) :
        this(startTime, endTime, channelIds, requestId, loader)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // Errors from starting the load and from collecting it are both caught here and not
        // rethrown, so the caller returns normally after the report.
        try {
            loader.epgRepository.loadEpg(
                startTime, endTime, channelIds
            ).collect(EpgBatchCollector(requestId, loader, channelIds, 1))
        } catch (e: Exception) {
            // A batch replaced by a newer one ends here without a report.
            if (e is kotlinx.coroutines.CancellationException) throw e
            android.util.Log.e(loader.tag, "EPG batch loading error: $e", e)
            val firebase = Firebase
            val crashlytics: FirebaseCrashlytics = firebase.crashlytics
            CrashReporter.report("Error in loadEpgBatch: ", e.message, crashlytics, firebase, e)
        }
    }

}
