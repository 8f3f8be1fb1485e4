package app.core

/**
 * Progress of one load. The order is relied on: the Program Guide screen shows a progress bar for
 * ordinal 1 and "Failed to update" for ordinal 3.
 */
enum class LoadState { Initial, Loading, Success, Error }
