package app.core

import com.ixrotra.iptv.domain.entity.video.LiveTvEntity
import com.ixrotra.iptv.domain.entity.video.MovieEntity
import com.ixrotra.iptv.domain.entity.video.SeriesEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Writes the lists CategoryFetchCoroutine loads into the dashboard state, each with Success. Kind 0
 * fills the live-TV browser's channel grid, kind 1 the movie grid and kind 2 the series grid. A list
 * for a category that is no longer the one asked for is dropped.
 */
internal class CategoryCollector(
    private val viewModel: LiveTvViewModel,
    private val categoryId: Long,
    private val kind: Int,
) : FlowCollector<List<Any>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: List<Any>) {
        when (kind) {
            0 -> viewModel.uiState.update {
                if (it.request.categoryId != categoryId) it
                else it.copy(request = it.request.copy(items = value as List<LiveTvEntity>, loadState = LoadState.Success))
            }

            1 -> viewModel.uiState.update {
                if (it.movieCategoryId != categoryId) it
                else it.copy(busy = false, movies = value as List<MovieEntity>, movieLoadState = LoadState.Success)
            }

            else -> viewModel.uiState.update {
                if (it.seriesCategoryId != categoryId) it
                else it.copy(busy = false, series = value as List<SeriesEntity>, seriesLoadState = LoadState.Success)
            }
        }
    }
}
