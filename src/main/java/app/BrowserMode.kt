package app

/**
 * What the live-TV browser shows: the channel grid of a category, or one channel playing beside
 * the list.
 */
enum class BrowserMode {
    CHANNEL_GRID,
    BROWSE_AND_WATCH
}
