package app.core

import com.ixrotra.iptv.domain.entity.video.LiveTvEntity
import kotlinx.coroutines.flow.Flow

/**
 * The channels of a live-TV category for the dashboard's channel list (LiveTvViewModel.loadSeries
 * through ChannelCategoryLoader). The repository must be a SeriesDetailsRepository.
 */
class DownloadQueue(private val repository: CatalogRepository) {
    /** [categoryId] is the category's id as its decimal string; "-999" gives every channel, newest first. */
    fun channelsByCategory(categoryId: String): Flow<List<LiveTvEntity>> =
        categoryChannelsFlow((repository as SeriesDetailsRepository).database, categoryId)
}
