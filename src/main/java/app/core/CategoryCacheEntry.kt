package app.core

import com.ixrotra.iptv.domain.entity.video.EpgProgramEntity
import com.ixrotra.iptv.domain.entity.video.LiveTvEntity

/**
 * A live-TV category's channel list as it was in the dashboard state when the user left it, with
 * the time it was saved (for the five-minute expiry in LiveTvViewModel.loadSeries).
 */
class CategoryCacheEntry(
    @JvmField val channels: List<LiveTvEntity>,
    @JvmField val filteredChannels: List<LiveTvEntity>,
    @JvmField val epgByChannel: Map<String, List<EpgProgramEntity>>,
    @JvmField val loadingEpgIds: Set<String>,
    @JvmField val scrollOffset: Int,
    @JvmField val savedAt: Long,
)
