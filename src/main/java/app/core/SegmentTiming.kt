package app.core

/**
 * One media segment on HlsTimeline: its playback start and end and its wall-clock start and end
 * (seconds), by media sequence number [sn].
 */
class SegmentTiming(
    var start: Double,
    var end: Double,
    val wallStart: Double,
    val wallEnd: Double,
    val sn: Long,
)

fun throwIllegalStateMessage(message: String): Nothing = throw IllegalStateException(message)
