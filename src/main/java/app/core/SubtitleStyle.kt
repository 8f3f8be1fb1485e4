package app.core

/**
 * DetailsViewModel's fourth use case (movieState). No code of the app calls a member of it.
 */
class SubtitleStyle(val repository: CatalogRepository)
