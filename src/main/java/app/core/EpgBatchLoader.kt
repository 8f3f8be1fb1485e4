package app.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.crashlytics

/**
 * Loads the EPG for a batch of channels; failures are logged and reported to Crashlytics.
 */
internal class EpgBatchLoader(
    private val startTime: Long,
    private val endTime: Long,
    private val channelIds: Array<String>,
    private val requestId: Long?,
    private val loader: EpgController,
) {
    suspend fun load() {
        // Errors from starting the load and from collecting it are both caught here and not
        // rethrown, so the caller returns normally after the report.
        try {
            loader.epgRepository.loadEpg(
                startTime, endTime, channelIds
            ).collect(EpgBatchCollector(requestId, loader, channelIds, 1))
        } catch (e: Exception) {
            android.util.Log.e(loader.logTag, "EPG batch loading error: $e", e)
            val firebase = Firebase
            val crashlytics: FirebaseCrashlytics = firebase.crashlytics
            CrashReports.report("Error in loadEpgBatch: ", e.message, crashlytics, firebase, e)
        }
    }

}
