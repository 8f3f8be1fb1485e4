package app.core

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

/**
 * The dashboard's loads that LiveTvViewModel launches by kind:
 * - 8 (when the view model is made) and 0 (refresh): the live-TV, movie and series categories,
 *   then the content of the section shown: on live TV the channels of the selected (else the first)
 *   category and, on the channel browser tab, its grid; in My Fav's the favourites; for movies and
 *   series the default category's grid.
 * - 2, 3 and 4 (loadFavorites): the favourite channels, movies and series, kept up to date, with
 *   the three My Fav's groups recounted on each change.
 * - 9 and 10 (back on live TV, from another tab or content type): the EPG of the first channels of
 *   the list shown.
 */
class DashboardCoroutine(
    private val viewModel: LiveTvViewModel,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /** The form LiveTvViewModel launches: view model, no continuation, kind. */
    constructor(viewModel: LiveTvViewModel, completion: Continuation<*>?, kind: Int) : this(viewModel, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0, 8 -> loadCategories()
            2 -> loadFavorites("favorite channels") {
                viewModel.dispatcherProvider.favoriteChannels().collect { items ->
                    viewModel.uiState.update { it.copy(liveItems = items) }
                    LiveTvViewModel.updateFavoriteCategories(viewModel)
                }
            }
            3 -> loadFavorites("favorite movies") {
                viewModel.dispatcherProvider.favoriteMovies().collect { items ->
                    viewModel.uiState.update { it.copy(movieItems = items) }
                    LiveTvViewModel.updateFavoriteCategories(viewModel)
                }
            }
            4 -> loadFavorites("favorite series") {
                viewModel.dispatcherProvider.favoriteSeries().collect { items ->
                    viewModel.uiState.update { it.copy(seriesItems = items) }
                    LiveTvViewModel.updateFavoriteCategories(viewModel)
                }
            }
            else -> LiveTvViewModel.updateChannels(viewModel, null, true)
        }
    }

    private suspend fun loadCategories() {
        try {
            val live = viewModel.getChannelsUseCase.liveTvCategories().first()
            val movies = viewModel.getEpgUseCase.movieCategories().first()
            val series = viewModel.getCategoriesUseCase.seriesCategories().first()
            viewModel.uiState.update {
                it.copy(
                    categories = live,
                    categoriesLoadState = LoadState.Success,
                    movieCategories = movies,
                    movieCategoriesLoadState = LoadState.Success,
                    seriesCategories = series,
                    seriesCategoriesLoadState = LoadState.Success,
                )
            }
            val state = viewModel.uiState.value
            when (state.contentType) {
                ContentType.TV -> {
                    // A refresh keeps the open category while it still exists.
                    val category = live.firstOrNull { it.id == state.selectedCategory?.id } ?: live.firstOrNull()
                    if (category != null) {
                        viewModel.uiState.update { it.copy(selectedCategory = category) }
                        viewModel.loadSeries(category.id)
                    }
                    if (state.tab == HomeTab.CHANNEL_BROWSER) viewModel.switchTab(HomeTab.CHANNEL_BROWSER)
                }

                ContentType.FAVORITES -> viewModel.loadFavorites()

                else -> {
                    viewModel.selectDefaultCategory()
                    viewModel.uiState.value.selectedCategory?.let { viewModel.selectCategory(it) }
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e(viewModel.tag, "loadCategories error: $e")
            viewModel.uiState.update { it.copy(categoriesLoadState = LoadState.Error) }
            CrashReporter.report("Error in loadCategories: ", e.message, Firebase.crashlytics, Firebase, e)
        }
    }

    private suspend fun loadFavorites(what: String, load: suspend () -> Unit) {
        try {
            load()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e(viewModel.tag, "load $what error: $e")
            viewModel.uiState.update { it.copy(favoritesLoadState = LoadState.Error) }
            CrashReporter.report("Error in load $what: ", e.message, Firebase.crashlytics, Firebase, e)
        }
    }
}
