package app.core

import com.ixrotra.iptv.domain.entity.video.LiveTvEntity
import kotlinx.coroutines.flow.Flow

/**
 * The channels of a live-TV category for the channel browser's grid (LiveTvViewModel
 * .loadChannelDetail through CategoryFetchCoroutine kind 0). The repository must be a
 * SeriesDetailsRepository.
 */
class ThumbnailLoader(private val repository: CatalogRepository) {
    fun fetchByCategory(categoryId: String): Flow<List<LiveTvEntity>> =
        categoryChannelsFlow((repository as SeriesDetailsRepository).database, categoryId)
}
