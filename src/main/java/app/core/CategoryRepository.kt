package app.core

/** Downloads the movies and their categories (DataSyncViewModel step 3). */
class CategoryRepository(val repository: ContentRepository)
