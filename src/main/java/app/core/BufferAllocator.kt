package app.core

/**
 * The ExoPlayer engine's quality mode for live streams (PlayerEventListener): the selected video
 * format raises it, the first rebuffer after playback starts steps it to HIGH or RECOVERY.
 * [active] is armed when playback starts and [handled] marks that rebuffer as counted. Each
 * change is reported to [onModeChanged] with its reason ("video_format", "rebuffer").
 */
class BufferAllocator(@JvmField val onModeChanged: (QualityLevel, String) -> Unit) {
    @JvmField
    var active = false

    @JvmField
    var handled = false

    @JvmField
    var mode = QualityLevel.STANDARD

    /** A new source or an idle player starts over at STANDARD. */
    @Synchronized
    fun reset() {
        active = false
        handled = false
        mode = QualityLevel.STANDARD
    }
}

/** Ordered: a video format only ever raises the mode, and RECOVERY is never left that way. */
enum class QualityLevel {
    STANDARD,
    HIGH,
    VERY_HIGH,
    RECOVERY,
}
