/*
 * Moves focus to the season whose id is seasonId, scrolling the list first if that season is not
 * visible, and clears the loading flag whatever the outcome.
 */
package app.core

import android.util.Log
import com.ixrotra.iptv.domain.entity.video.SeasonEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

class SeasonFocusJob(
    private val seasons: List<SeasonEntity>,
    private val seasonId: String,
    private val seasonRepo: ChannelRepository2,
    private val episodes: ContentKey,
    private val loading: ValueState
) {
    suspend fun CoroutineScope.invoke() {
        try {
            val index = seasons.indexOfFirst { it.id == seasonId }
            if (index < 0) {
                Log.w("SeriesDetailView", "SEASON_FOCUS not_found sid=$seasonId")
                return
            }
            // Scroll only when the season is not already visible
            val hasAny = seasonRepo.layoutInfo().visibleItems.any { (it as RowEntry).key == seasonId }
            if (!hasAny) {
                ChannelRepository2.scrollTo(seasonRepo, index)
            }
            // If no focus handle arrives within 5,000 ms, ref is null and focus stays where it is.
            val ref = withTimeoutOrNull(5_000) {
                episodes.awaitFocusHandle(seasonRepo, seasonId)
            }
            ref?.let {
                FocusHandle.request(it)
            }
        } finally {
            // Runs on normal return, timeout or cancellation, including the early return for an
            // unknown seasonId.
            loading.value = false
        }
    }
}
