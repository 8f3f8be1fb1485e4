package app.core

/**
 * Gets a series' details (DetailsViewModel.seriesUseCase): callers go through
 * api.fetchSeriesDetails(seriesId).
 */
class QualityPicker(val api: CatalogRepository)
