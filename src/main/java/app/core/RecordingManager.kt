package app.core

/**
 * Asks the content repository whether a catalogue is stored: the splash's cached-data check
 * (DataSyncViewModel step 0).
 */
class RecordingManager(val repository: ContentRepository)

/** True when live TV, movies or series are stored from an earlier sync. */
internal fun ContentRepository.hasCachedData(): Boolean {
    val store = (this as EpgSyncRepository).store
    return !store.liveTvBox().isEmpty || !store.movieBox().isEmpty || !store.seriesBox().isEmpty
}
