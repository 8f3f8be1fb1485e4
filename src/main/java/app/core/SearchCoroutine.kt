package app.core

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.flow.update

/**
 * caseIndex picks the search: 0 runs movies, 1 runs series, and any other value runs channel
 * search.
 */
class SearchCoroutine(
    private val owner: LiveTvViewModel,
    private val query: String,
    private val forceRefresh: Boolean,
    private val caseIndex: Int
) {
     suspend fun invokeSuspend() {
        when (caseIndex) {
            0 -> {
                try {
                    // The cast throws ClassCastException for any other repository type. The catch
                    // below turns that into a movie search error.
                    val db = (owner.seriesRepository.repository as MediaRepositoryImpl).database
                    Logging.buildFlow(MovieSearchQuery(db, query, forceRefresh))
                        .collect(CollectorAdapter(StateUpdater(owner, forceRefresh, 0), 16))
                } catch (e: Exception) {
                    Log.e(owner.tag, "searchMovie error: $e")
                    // Only the movie status is set to Error. The series and channel statuses keep
                    // their current values.
                    owner.uiState.update { it.copy(movieSearchStatus = LoadStatus.Error) }
                    val crashlytics = Firebase.crashlytics
                    CoroutineSupport.reportError("Error in searchMovie: ", e.message, crashlytics, Firebase, e)
                }
            }
            1 -> {
                try {
                    val db = (owner.seriesSearch.repository as MediaRepositoryImpl).database
                    Logging.buildFlow(SeriesSearchCoroutine(db, query, forceRefresh))
                        .collect(CollectorAdapter(StateUpdater(owner, forceRefresh, 1), 17))
                } catch (e: Exception) {
                    Log.e(owner.tag, "searchSeries error: $e")
                    owner.uiState.update { it.copy(seriesSearchStatus = LoadStatus.Error) }
                    val crashlytics = Firebase.crashlytics
                    CoroutineSupport.reportError("Error in searchSeries: ", e.message, crashlytics, Firebase, e)
                }
            }
            else -> {
                // Shared flag handed to the collector, starts out set
                val flag = BooleanHolder()
                // The collector receives this holder already set to true before the first
                // emission.
                flag.value = true
                try {
                    // A failure here only marks the channel search as Error. The movie and series
                    // searches are handled in their own branches.
                    owner.streamRepository.searchChannels(query, forceRefresh).collect(
                        ChannelListCollector(owner, flag, forceRefresh)
                    )
                } catch (e: Exception) {
                     Log.e(owner.tag, "searchTV error: $e")
                    owner.uiState.update { it.copy(channelSearchStatus = LoadStatus.Error) }
                    val crashlytics = Firebase.crashlytics
                    CoroutineSupport.reportError("Error in searchTV: ", e.message, crashlytics, Firebase, e)
                }
            }
        }
    }
}
