/*
 * Copies repository data into the Repository's uiState. One path maps stored "EPISODE" items to
 * episodes; the other collects seasons from the episode source while moving status from Loading to
 * Success or Error. Both suspend until their flows complete.
 */
package app.core

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Loads episode data into the UI state of a [Repository].
 */
class EpisodeLoader(
    private val loader: Repository
) {
    /**
     * Each emission replaces the whole episodes list; the call returns only when the observed flow
     * ends.
     */
    suspend fun loadEpisodes() {
        loader.mediaRepository.observeByType("EPISODE")
            .map { items -> items.map { it.toEpisode() } }
            .collect { episodes ->
                loader.uiState.update { current -> current.copy(episodes = episodes) }
            }
    }

    suspend fun refreshEpisodes() {
        // Set loading state before refresh
        loader.uiState.update { current -> current.copy(status = LoadStatus.Loading) }
        try {
            // Every emission sets Success and overwrites the previous seasons.
            loader.episodeSource.episodes().collect { seasons ->
                loader.uiState.update { current -> current.copy(status = LoadStatus.Success, seasons = seasons) }
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation is not recorded as an Error status.
            throw e
        } catch (e: Exception) {
            // Set error state on failure
            loader.uiState.update { current -> current.copy(status = LoadStatus.Error) }
            // Only this failure path clears refreshJob here.
            loader.refreshJob = null
        }
    }
}
