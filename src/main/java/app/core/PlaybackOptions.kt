package app.core

/**
 * A use case the Koin module makes with no arguments (it only makes sure the
 * CatalogRepository exists first). No code of the app uses it.
 */
class PlaybackOptions
