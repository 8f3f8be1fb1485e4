package app.core

/** Downloads the movies and their categories (DataSyncViewModel step 3). */
class CategoryRepository(val repository: ContentRepository)

/** Replaces the stored movies and categories; returns "Synced N movies, M categories". */
internal suspend fun ContentRepository.exportMovies(): String = (this as EpgSyncRepository).syncContent(1)
