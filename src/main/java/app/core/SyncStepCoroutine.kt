package app.core

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Runs one sync step chosen by stepIndex. Each step writes only its own fields of the shared
 * state, so one step's result never overwrites another's.
 */
class SyncStepCoroutine(
    private val stepIndex: Int,
    private val viewModel: DataSyncViewModel,
) {
    suspend fun run() {
        val sf = viewModel.stateFlow

        // Any index other than 0 to 3, including a negative one, runs the series step.
        when (stepIndex) {
            // Step 0: check for cached data
            0 -> {
                // Only this step publishes Loading before its work; steps 1 to 4 go straight to
                // Success or Error.
                sf.update { it.copy(syncDataState = LoadState.Loading) }

                try {
                    val cachedData: Boolean = withContext(Dispatchers.IO) {
                        viewModel.dispatcher.repository.hasCachedData()
                    }

                    // showSyncDialog changes only on success; after a failure it keeps its
                    // previous value.
                    sf.update {
                        it.copy(showSyncDialog = cachedData, syncDataState = LoadState.Success)
                    }
                } catch (e: Exception) {
                    sf.update { it.copy(syncDataState = LoadState.Error) }
                    Firebase.crashlytics.log("Error in hasCachedData: ${e.message}")
                    Firebase.crashlytics.recordException(e)
                }
            }

            // Step 1: Sync EPG
            1 -> {
                try {
                    // Unlike the other steps, this call is not moved to Dispatchers.IO, so it runs
                    // on the caller's dispatcher.
                    val epgExport = viewModel.exportUseCase()

                    sf.update {
                        it.copy(syncEpgState = LoadState.Success, syncEpg = epgExport)
                    }
                } catch (e: Exception) {
                    // On failure only the step state becomes Error; syncEpg keeps its previous
                    // value, as the data fields do in the later steps.
                    sf.update { it.copy(syncEpgState = LoadState.Error) }
                    Log.e(viewModel.title, e.toString())
                    Firebase.crashlytics.log("Error in syncEPG: ${e.message}")
                    Firebase.crashlytics.recordException(e)
                }
            }

            // Step 2: Sync LiveTV
            2 -> {
                try {
                    val liveExport: String = withContext(Dispatchers.IO) {
                        viewModel.loadUseCase.repository.exportLiveTv()
                    }

                    sf.update {
                        it.copy(syncLiveState = LoadState.Success, syncLive = liveExport)
                    }
                } catch (e: Exception) {
                    sf.update { it.copy(syncLiveState = LoadState.Error) }
                    Log.e(viewModel.title, e.toString())
                    Firebase.crashlytics.log("Error in syncLiveTv: ${e.message}")
                    Firebase.crashlytics.recordException(e)
                }
            }

            // Step 3: Sync Movie
            3 -> {
                try {
                    val movieExport: String = withContext(Dispatchers.IO) {
                        viewModel.saveUseCase.repository.exportMovies()
                    }

                    sf.update {
                        it.copy(syncMovieState = LoadState.Success, syncMovie = movieExport)
                    }
                } catch (e: Exception) {
                    sf.update { it.copy(syncMovieState = LoadState.Error) }
                    Log.e(viewModel.title, e.toString())
                    Firebase.crashlytics.log("Error in syncMovie: ${e.message}")
                    Firebase.crashlytics.recordException(e)
                }
            }

            // Step 4: Sync Series
            else -> {
                try {
                    val seriesExport: String = withContext(Dispatchers.IO) {
                        viewModel.deleteUseCase.repository.exportSeries()
                    }

                    sf.update {
                        it.copy(syncSeriesState = LoadState.Success, syncSeries = seriesExport)
                    }
                } catch (e: Exception) {
                    sf.update { it.copy(syncSeriesState = LoadState.Error) }
                    Log.e(viewModel.title, e.toString())
                    Firebase.crashlytics.log("Error in syncSeries: ${e.message}")
                    Firebase.crashlytics.recordException(e)
                }
            }
        }
    }
}
