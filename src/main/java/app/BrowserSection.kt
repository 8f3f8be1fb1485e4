package app

/**
 * The list of the live-TV browser that has the focus: the categories (genres) or their channels.
 */
enum class BrowserSection {
    GENRES,
    CHANNELS
}
