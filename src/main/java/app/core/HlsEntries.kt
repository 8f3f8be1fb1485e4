package app.core

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.util.UriUtil
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import kotlinx.serialization.Serializable
import java.util.concurrent.atomic.AtomicBoolean

/** A stream of the played manifest: its playlist URL, "main" or "secondary", and its index. */
@Serializable
data class StreamEntry(
    val atomicStreamType: String,
    val type: String,
    val index: Int,
)

/** A byte range of a segment, both ends included (as an HTTP Range header gives them). */
@Serializable
data class SegmentByteRange(val start: Long, val end: Long)

/** A media segment with its place on the stream's timeline (seconds). */
@Serializable
data class SegmentEntry(
    val atomicStreamType: String,
    val sequence: Long,
    val url: String,
    val byteRange: SegmentByteRange?,
    val startTime: Double,
    val endTime: Double,
)

/** What one media playlist load added (segments) and dropped (ids of expired segments). */
@Serializable
data class PlaylistEntry(
    val url: String,
    val segments: List<SegmentEntry>,
    val removedSegmentIds: List<String>,
    val isLive: Boolean,
)

/** How HlsPlaylistRewriter treats a media playlist's segments. */
enum class RewriteMode {
    ALLOW,
    EMPTY,
    BLOCK,
}

/**
 * The P2P engine's state, shared by the rewriter and the engine page's WebViewManager: [ready] once
 * the page's queue is drained (or the rewriter blocks a playlist), [closed] once the page is shut,
 * [p2pEnabled] the page's last isP2PDisabled flag (P2pScriptCoroutine mode 0).
 */
class P2pEngineState {
    val ready = AtomicBoolean(false)
    val closed = AtomicBoolean(false)
    @JvmField val p2pEnabled = AtomicBoolean(false)

    fun isClosed(): Boolean = closed.get()
}

/** Segment facts read off a parsed media playlist. */
class SegmentInfo {
    companion object {
        /** The segment's URL resolved against its playlist's URL. */
        fun absoluteUrl(segment: HlsMediaPlaylist.Segment, playlistUrl: String): String =
            UriUtil.resolve(playlistUrl, segment.url)

        /** The segment's byte range, or null when it is the whole resource. */
        fun byteRange(segment: HlsMediaPlaylist.Segment): SegmentByteRange? {
            if (segment.byteRangeLength == C.LENGTH_UNSET.toLong()) return null
            return SegmentByteRange(segment.byteRangeOffset, segment.byteRangeOffset + segment.byteRangeLength - 1)
        }

        /** The id of a segment: its absolute URL, with "|start-end" when it is a byte range. */
        fun segmentId(segment: HlsMediaPlaylist.Segment, playlistUrl: String): String {
            val url = absoluteUrl(segment, playlistUrl)
            val range = byteRange(segment) ?: return url
            return "$url|${range.start}-${range.end}"
        }
    }
}

/**
 * The key a segment URL belongs to: its origin and folder (for example
 * `http://host/live/a/b/` for `http://host/live/a/b/1.ts`), or null for a URL that is not http(s).
 */
fun String.matchingKeyOrNull(): String? {
    val uri = Uri.parse(this)
    val scheme = uri.scheme?.lowercase() ?: return null
    if (scheme != "http" && scheme != "https") return null
    val host = uri.host ?: return null
    val port = if (uri.port != -1) ":${uri.port}" else ""
    val path = uri.path ?: "/"
    return "$scheme://$host$port${path.substringBeforeLast('/')}/"
}

/** The keys of the URLs listed in this text (separated by commas or white space). */
fun String.toKeySet(): Set<String> =
    split(',', ' ', '\n', '\t').mapNotNull { it.trim().ifEmpty { null }?.matchingKeyOrNull() }.toSet()
