package app.core

/**
 * LiveTvViewModel's sixteenth use case. No code of the tree calls a member of it, so it only holds
 * its repository.
 */
class LiveTvRepository(@JvmField val repository: CatalogRepository)
