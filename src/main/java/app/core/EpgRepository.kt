package app.core

/**
 * Downloads the series and their categories (DataSyncViewModel step 4). Not the repository
 * interface EpgSyncRepository implements, which is ContentRepository.
 */
class EpgRepository(val repository: ContentRepository)
