package app.core

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

/**
 * caseIndex picks the search: 0 runs movies, 1 runs series, and any other value runs channel
 * search.
 */
class SearchCoroutine(
    private val owner: LiveTvViewModel,
    private val query: String,
    private val forceRefresh: Boolean,
    private val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {
    /** The form LiveTvViewModel launches: owner, query, favourites only, no continuation, case. */
    constructor(owner: LiveTvViewModel, query: String, forceRefresh: Boolean, completion: Continuation<*>?, caseIndex: Int) :
        this(owner, query, forceRefresh, caseIndex)

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

     suspend fun invokeSuspend() {
        when (caseIndex) {
            0 -> {
                try {
                    // A failure of the query is turned into a movie search error below.
                    owner.seriesRepository.searchMovies(query, forceRefresh)
                        .collect(StateUpdater(owner, forceRefresh, 0))
                } catch (e: Exception) {
                    // A search replaced by a newer one ends here without marking an error.
                    if (e is kotlinx.coroutines.CancellationException) throw e
                    Log.e(owner.tag, "searchMovie error: $e")
                    // Only the movie status is set to Error. The series and channel statuses keep
                    // their current values.
                    owner.uiState.update { it.copy(movieLoadState = LoadState.Error) }
                    val crashlytics = Firebase.crashlytics
                    CrashReporter.report("Error in searchMovie: ", e.message, crashlytics, Firebase, e)
                }
            }
            1 -> {
                try {
                    owner.userPreferences.searchSeries(query, forceRefresh)
                        .collect(StateUpdater(owner, forceRefresh, 1))
                } catch (e: Exception) {
                    // A search replaced by a newer one ends here without marking an error.
                    if (e is kotlinx.coroutines.CancellationException) throw e
                    Log.e(owner.tag, "searchSeries error: $e")
                    owner.uiState.update { it.copy(seriesLoadState = LoadState.Error) }
                    val crashlytics = Firebase.crashlytics
                    CrashReporter.report("Error in searchSeries: ", e.message, crashlytics, Firebase, e)
                }
            }
            else -> {
                // Shared flag handed to the collector, starts out set
                val flag = FlagHolder2()
                // The collector receives this holder already set to true before the first
                // emission.
                flag.flag = true
                try {
                    // A failure here only marks the channel search as Error. The movie and series
                    // searches are handled in their own branches.
                    owner.streamRepository.openStream(query, forceRefresh).collect(
                        ChannelListCollector(owner, flag, forceRefresh)
                    )
                } catch (e: Exception) {
                    // A search replaced by a newer one ends here without marking an error.
                    if (e is kotlinx.coroutines.CancellationException) throw e
                     Log.e(owner.tag, "searchTV error: $e")
                    owner.uiState.update { it.copy(channelLoadState = LoadState.Error) }
                    val crashlytics = Firebase.crashlytics
                    CrashReporter.report("Error in searchTV: ", e.message, crashlytics, Firebase, e)
                }
            }
        }
    }
}
