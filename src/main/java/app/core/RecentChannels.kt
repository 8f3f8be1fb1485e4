package app.core

import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity
import kotlinx.coroutines.flow.Flow

/**
 * The guide of a batch of channels for the dashboard's channel list (EpgBatchLoader). The
 * repository must be an EpgSyncRepository.
 */
class RecentChannels(private val repository: ContentRepository) {
    /** The programmes of [channelIds] (trimmed EPG ids) overlapping [start] to [end], by start time. */
    fun loadEpg(start: Long, end: Long, channelIds: Array<String>): Flow<List<EpgProgramEntity>> =
        channelProgramsFlow((repository as EpgSyncRepository).store, start, end, channelIds)
}
