package app.core

/** Downloads the live TV channels and their categories (DataSyncViewModel step 2). */
class ChannelRepository(val repository: ContentRepository)

/** Replaces the stored channels and categories; returns "Synced N channels, M categories". */
internal suspend fun ContentRepository.exportLiveTv(): String = (this as EpgSyncRepository).syncContent(0)
