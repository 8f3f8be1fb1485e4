package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Downloads the programme guide (DataSyncViewModel step 1 and EpgUpdateManager's updates). */
class EpgFetcher(val repository: ContentRepository) {
    /**
     * Returns "Synced N programs", or why nothing was stored. Runs on Dispatchers.IO: the guide is
     * read from the response stream and parsed as it arrives.
     */
    suspend fun syncEpg(): String = withContext(Dispatchers.IO) { repository.syncEpg() }
}
