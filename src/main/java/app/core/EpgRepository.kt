package app.core

/**
 * Downloads the series and their categories (DataSyncViewModel step 4). Not the repository
 * interface EpgSyncRepository implements, which is ContentRepository.
 */
class EpgRepository(val repository: ContentRepository)

/** Replaces the stored series and categories; returns "Synced N series, M categories". */
internal suspend fun ContentRepository.exportSeries(): String = (this as EpgSyncRepository).syncContent(2)
