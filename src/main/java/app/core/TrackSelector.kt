package app.core

import com.ixrotra.iptv.data.model.local.LiveTvModel_
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Adds a live channel to the favourites or removes it (LiveTvViewModel.openChannel through
 * FavoriteToggleCoroutine). The repository must be a SeriesDetailsRepository.
 */
class TrackSelector(private val repository: CatalogRepository) {
    /** Flips isFavorite of the stored channel with [streamId]; an unknown id changes nothing. */
    suspend fun execute(streamId: String) = withContext(Dispatchers.IO) {
        val box = (repository as SeriesDetailsRepository).database.getLiveTv()
        val channel = box.query(LiveTvModel_.streamId.equal(streamId)).build().use { it.findFirst() }
        if (channel != null) {
            channel.isFavorite = !channel.isFavorite
            box.put(channel)
        }
    }
}
