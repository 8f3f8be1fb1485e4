/*
 * Keeps a timing table of HLS segments, keyed by media sequence number, so a live stream's player
 * position can be turned into wall-clock time. fetchPlaylist merges each new playlist into the
 * table, refresh maps the current position through it, and loadSegments resets it all. These three
 * share one mutex. Refresh returns the raw position for ended playlists or for positions outside
 * every known segment.
 */
package app.core

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class HlsTimeline(private val player: ExoPlayer) : HlsPlaylistSource {
    private var playlist: HlsMediaPlaylist? = null
    private var lastUpdateTime: Double? = null
    /**
     * Insertion-ordered, so refresh scans segments in the order they were added.
     */
    private val segmentMap = LinkedHashMap<Long, SegmentTiming>()
    private val mutex = Mutex()

    override suspend fun fetchPlaylist(mediaPlaylist: HlsMediaPlaylist): Double = mutex.withLock {
        playlist = mediaPlaylist
        val first = mediaPlaylist.mediaSequence
        // Seconds since the epoch; it seeds the wall-clock start of any segment with no known
        // predecessor.
        lastUpdateTime = System.currentTimeMillis() / 1000.0
        removeSegmentsBefore(first)

        for (i in mediaPlaylist.segments.indices) {
            val sn = i + first
            val duration = mediaPlaylist.segments[i].durationUs / 1_000_000.0
            if (!segmentMap.containsKey(sn)) {
                val previous = segmentMap[sn - 1]
                val start = previous?.end ?: 0.0
                // For example, with first sequence 10 and 6 s segments on an empty table, segment
                // 10 spans 0 to 6 at wall time T to T+6, and segment 11 spans 6 to 12 at T+6 to
                // T+12.
                val wallStart = previous?.wallEnd ?: lastUpdateTime!!
                segmentMap[sn] = SegmentTiming(
                    start,
                    start + duration,
                    wallStart,
                    wallStart + duration,
                    sn
                )
            } else {
                // Known segments keep their wall-clock times; only their position span is rebuilt
                // from the predecessor.
                val previous = segmentMap[sn - 1]
                val current = segmentMap[sn] ?: throwIllegalStateMessage("Current segment is null")
                val start = previous?.end ?: 0.0
                current.start = start
                current.end = start + duration
            }
        }
        lastUpdateTime!!
    }

    override suspend fun loadSegments() = mutex.withLock {
        segmentMap.clear()
        playlist = null
        lastUpdateTime = null
    }

    override suspend fun refresh(): PlaybackInfo {
        return mutex.withLock {
            // Player state is read on the main thread
            val (now, speed) = withContext(Dispatchers.Main) {
                Pair(player.currentPosition / 1000.0, player.playbackParameters.speed)
            }
            val p = playlist
            if (p == null || p.hasEndTag) return PlaybackInfo(now, speed)

            // Live playlists map the player position onto the segment's wall-clock time
            val time = if (now < 0.0) 0.0 else now
            val segment = segmentMap.values.firstOrNull { time >= it.start && time <= it.end }
                ?: return PlaybackInfo(now, speed)
            // Position 8 in a segment spanning 6 to 12 with wall start W gives W+2.
            PlaybackInfo(segment.wallStart + (time - segment.start), speed)
        }
    }

    fun removeSegmentsBefore(sequence: Long) {
        segmentMap.keys.filter { it < sequence }.forEach(segmentMap::remove)
    }
}
