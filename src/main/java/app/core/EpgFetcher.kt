package app.core

/** Downloads the programme guide (DataSyncViewModel step 1 and EpgUpdateManager's updates). */
class EpgFetcher(val repository: ContentRepository) {
    /** Returns "Synced N programs", or why nothing was stored. */
    suspend fun syncEpg(): String = repository.syncEpg()
}
