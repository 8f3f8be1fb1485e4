package app.core

/**
 * Removes a Continue Watching entry (ContinueWatchingRepo.subtitleLoader): callers go through
 * repository, a SeriesDetailsRepository, to its database.
 */
class SubtitleLoader(val repository: CatalogRepository)
