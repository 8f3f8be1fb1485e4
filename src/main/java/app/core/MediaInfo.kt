package app.core

/** What the ExoPlayer engine keeps of the item it plays: its title (for retries). */
class MediaInfo {
    @JvmField
    var title: String? = null
}
