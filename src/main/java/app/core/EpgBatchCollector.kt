package app.core

import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Merges the programmes of one EPG batch (EpgBatchLoader) into the dashboard state, as
 * CollectorWrapper kind 1 does for the guide: by trimmed channel id, each list sorted by start
 * time and replacing the earlier list of that channel. Every requested id gets an entry, empty when
 * it has no programmes, and joins loadingEpgIds, so it is not asked for again. A batch started for
 * another category than the open one ([requestId] not null and different) is dropped. Kind 1 is the
 * only kind.
 */
internal class EpgBatchCollector(
    private val requestId: Long?,
    private val viewModel: LiveTvViewModel,
    private val channelIds: Array<String>,
    @Suppress("unused") private val kind: Int,
) : FlowCollector<List<EpgProgramEntity>> {
    override suspend fun emit(value: List<EpgProgramEntity>) {
        if (requestId != null && viewModel.lastCategoryId != requestId) return
        val programsByChannel = value
            .groupBy { it.channelId.trim() }
            .mapValues { entry -> entry.value.sortedBy { it.startTimeMillis } }
        viewModel.uiState.update { state ->
            val merged = state.epgByChannel.toMutableMap()
            for (id in channelIds) merged[id] = programsByChannel[id] ?: emptyList()
            state.copy(epgByChannel = merged, loadingEpgIds = state.loadingEpgIds + channelIds)
        }
    }
}
