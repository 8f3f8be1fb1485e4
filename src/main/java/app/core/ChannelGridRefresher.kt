/*
 * Reacts to key changes in the player UI state for a channel grid. When the focus key changes,
 * refreshChannels selects the first category and moves focus. When the reset key changes,
 * refreshLoading clears the loading, data and job holders and scrolls both lists back to the
 * start. Both store the handled key in clock, so a repeated key is ignored.
 */
package app.core

import com.ixrotra.iptv.domain.entity.video.CategoryEntity
import kotlin.coroutines.coroutineContext

class ChannelGridRefresher(
    private val categories: List<CategoryEntity>,
    private val source: SourceProvider,
    private val syncer: ChannelRepository2,
    private val channelFlow: StateHolder,
    private val clock: ScreenState2,
    private val loadingFlow: StateHolder,
    private val refreshState: StateHolder,
    private val dataFlow: StateHolder,
    private val jobFlow: StateHolder,
    private val channelState: LiveTvViewModel,
    private val syncRequest: SyncRequest,
){
    suspend fun refreshChannels(focus: FocusTarget) {
        val player = (channelFlow.value as PlayerUiState).gridFocusKey
        val categoryTime = clock.now()

        // A zero focus key means no request; otherwise nothing happens unless the grid is the sync
        // target and categories exist.
        if (
            player == 0L ||
            player == categoryTime ||
            syncRequest.type != ChannelType.CHANNEL_GRID ||
            categories.isEmpty()) return

        clock.set(player)
        channelState.selectCategory(categories.first().id)
        dataFlow.value = focus
        syncer.scrollTo(0)
        // let the grid lay out once before moving focus
        frameClock(coroutineContext).awaitFrame { }
        try {
            focus.requestFocus()
        } catch (e: Throwable) {
        }
    }


    suspend fun refreshLoading() {
        val loading = (channelFlow.value as PlayerUiState).gridResetKey
        val isLoading = clock.now()

        if (loading == isLoading) return

        // The key is stored before the empty check, so a reset with no categories is still
        // consumed and not retried.
        clock.set(loading)

        if (categories.isEmpty()) return

        loadingFlow.value = false
        refreshState.value = null
        dataFlow.value = null
        (jobFlow.value as LoadJob?)?.cancel(null)
        jobFlow.value = null
        // Scrolling by the negative offset returns the source to zero; for example, offset 240
        // scrolls by -240.
        source.scrollBy(0 - source.offset())
        syncer.scrollTo(0)

    }
}
