package app.core

/**
 * DetailsViewModel's fifth use case (seriesState). No code of the app calls a member of it.
 */
class ContentRating(val repository: CatalogRepository)
