package app.core

import com.ixrotra.iptv.domain.entity.video.LiveTvEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Writes each channel list of a live-TV category into the dashboard state with Success, then starts
 * the EPG of its first channels (LiveTvViewModel.updateChannels). Lists that arrive after the user
 * left the category are dropped. The first list keeps the EPG restored with a cache entry; without
 * one it starts from an empty EPG. Later lists (the store changed) keep what is loaded.
 */
class CategoryChannelCollector(
    private val viewModel: LiveTvViewModel,
    private val categoryId: Long,
    private val isFirstEmission: Ref.BooleanRef,
    private val cached: CategoryCacheEntry?,
) : FlowCollector<List<LiveTvEntity>> {
    override suspend fun emit(value: List<LiveTvEntity>) {
        if (viewModel.lastCategoryId != categoryId) return
        val state = viewModel.uiState
        var current = state.value
        while (!state.compareAndSet(current, current.copy(channels = value, channelLoadState = LoadState.Success))) {
            current = state.value
        }
        val keepEpg = !isFirstEmission.element || cached != null
        isFirstEmission.element = false
        LiveTvViewModel.updateChannels(viewModel, value, keepEpg)
    }
}
