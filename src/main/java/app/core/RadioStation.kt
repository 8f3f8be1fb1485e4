package app.core

import com.ixrotra.iptv.domain.entity.video.CategoryEntity
import kotlinx.coroutines.flow.Flow

/**
 * The series categories (DashboardCoroutine kinds 0 and 8). The repository must be a
 * SeriesDetailsRepository.
 */
class RadioStation(private val repository: CatalogRepository) {
    fun seriesCategories(): Flow<List<CategoryEntity>> =
        seriesCategoriesFlow((repository as SeriesDetailsRepository).database)
}
