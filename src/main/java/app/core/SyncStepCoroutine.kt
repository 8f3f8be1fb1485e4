/*
 * Runs one step of a data sync, chosen by stepIndex, and records its outcome in the view model's
 * state flow: 0 checks for cached data, 1 syncs EPG, 2 exports live TV, 3 exports movies, and any
 * other index exports series. Each step sets its own status to Success together with its result,
 * or to Error. On Error it logs the exception to Crashlytics and does not rethrow it, so run
 * returns normally either way. The private copy helper rebuilds the state with only the fields a
 * step names and keeps allSyncSingleStatus and allSyncMsg as they were.
 */
package app.core

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Implementing the suspend (CoroutineScope) -> Unit function type lets an instance be passed where
 * a coroutine body is expected; the scope argument is ignored and invoke just delegates to run.
 */
class SyncStepCoroutine(
    private val stepIndex: Int,
    private val viewModel: DataSyncViewModel,
) : suspend (CoroutineScope) -> Unit {
    // Launched as a coroutine body by DataSyncViewModel.
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Every branch writes this one state flow. Each update applies copy to the latest value,
        // so steps running at the same time keep each other's fields.
        val sf = viewModel.state

        when (stepIndex) {
            // Step 0: check for cached data
            0 -> {
                // Only this step marks itself Loading first; the other steps go straight from
                // whatever status they had to Success or Error.
                sf.update { it.copy(cacheStatus = LoadState.Loading) }

                try {
                    // Only the repository check runs on the IO dispatcher; the state update after
                    // it runs back in the caller's context.
                    val cachedData: Boolean = withContext(Dispatchers.IO) {
                        viewModel.recordingManager.repository.hasCachedData()
                    }

                    // hasCachedData changes only on success; after a failure it keeps its
                    // previous value.
                    sf.update {
                        it.copy(hasCachedData = cachedData, cacheStatus = LoadState.Success)
                    }
                } catch (e: Exception) {
                    // Step 0 logs only to Crashlytics, not to Log.e as steps 1 to 4 also do.
                    sf.update { it.copy(cacheStatus = LoadState.Error) }
                    Firebase.crashlytics.log("Error in hasCachedData: ${e.message}")
                    Firebase.crashlytics.recordException(e)
                }
            }

            // Step 1: Sync EPG
            1 -> {
                try {
                    // Unlike the other steps, this call is not moved to Dispatchers.IO here:
                    // EpgFetcher moves it there itself.
                    val epgExport = viewModel.epgFetcher.syncEpg()

                    sf.update {
                        it.copy(epgStatus = LoadState.Success, epgMsg = epgExport)
                    }
                } catch (e: Exception) {
                    // On failure only the step state becomes Error; epgMsg keeps its previous
                    // value, as the data fields do in the later steps.
                    sf.update { it.copy(epgStatus = LoadState.Error) }
                    // viewModel.title serves as the logcat tag.
                    Log.e(viewModel.title, e.toString())
                    Firebase.crashlytics.log("Error in syncEPG: ${e.message}")
                    Firebase.crashlytics.recordException(e)
                }
            }

            // Step 2: Sync LiveTV
            2 -> {
                try {
                    // The export string becomes liveTvMsg only when this call returns without
                    // throwing.
                    val liveExport: String = withContext(Dispatchers.IO) {
                        viewModel.channelRepository.repository.exportLiveTv()
                    }

                    sf.update {
                        it.copy(liveTvStatus = LoadState.Success, liveTvMsg = liveExport)
                    }
                } catch (e: Exception) {
                    sf.update { it.copy(liveTvStatus = LoadState.Error) }
                    Log.e(viewModel.title, e.toString())
                    Firebase.crashlytics.log("Error in syncLiveTv: ${e.message}")
                    Firebase.crashlytics.recordException(e)
                }
            }

            // Step 3: Sync Movie
            3 -> {
                try {
                    val movieExport: String = withContext(Dispatchers.IO) {
                        viewModel.categoryRepository.repository.exportMovies()
                    }

                    sf.update {
                        it.copy(movieStatus = LoadState.Success, movieMsg = movieExport)
                    }
                } catch (e: Exception) {
                    sf.update { it.copy(movieStatus = LoadState.Error) }
                    Log.e(viewModel.title, e.toString())
                    Firebase.crashlytics.log("Error in syncMovie: ${e.message}")
                    Firebase.crashlytics.recordException(e)
                }
            }

            // Step 4: Sync Series
            else -> {
                // Reached for every index outside 0 to 3, negative ones included, so any such
                // value runs the series export.
                try {
                    val seriesExport: String = withContext(Dispatchers.IO) {
                        viewModel.epgRepository.repository.exportSeries()
                    }

                    sf.update {
                        it.copy(seriesStatus = LoadState.Success, seriesMsg = seriesExport)
                    }
                } catch (e: Exception) {
                    sf.update { it.copy(seriesStatus = LoadState.Error) }
                    Log.e(viewModel.title, e.toString())
                    Firebase.crashlytics.log("Error in syncSeries: ${e.message}")
                    Firebase.crashlytics.recordException(e)
                }
            }
        }
    }
}

/** Copy of the Java state with the fields the steps write; the others are kept. */
private fun DataSyncState.copy(
    liveTvStatus: LoadState = this.liveTvStatus,
    movieStatus: LoadState = this.movieStatus,
    seriesStatus: LoadState = this.seriesStatus,
    epgStatus: LoadState = this.epgStatus,
    liveTvMsg: String? = this.liveTvMsg,
    movieMsg: String? = this.movieMsg,
    seriesMsg: String? = this.seriesMsg,
    epgMsg: String? = this.epgMsg,
    hasCachedData: Boolean = this.hasCachedData,
    cacheStatus: LoadState = this.cacheStatus,
) = DataSyncState(
    liveTvStatus, movieStatus, seriesStatus, epgStatus, allSyncSingleStatus, allSyncMsg,
    liveTvMsg, movieMsg, seriesMsg, epgMsg, hasCachedData, cacheStatus,
)
