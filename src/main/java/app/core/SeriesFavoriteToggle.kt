package app.core

import com.ixrotra.iptv.data.model.local.SeriesModel_

/**
 * Toggles a series' favourite flag (DetailsViewModel.toggleSeriesFavorite). An unknown series id
 * changes nothing.
 */
class SeriesFavoriteToggle(val repository: CatalogRepository) {
    suspend fun execute(seriesId: String) {
        val box = (repository as SeriesDetailsRepository).database.seriesBox()
        val series = box.query(SeriesModel_.seriesId.equal(seriesId)).build().use { it.findFirst() } ?: return
        series.isFavorite = !series.isFavorite
        box.put(series)
    }
}
