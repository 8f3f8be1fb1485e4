/*
 * Parses HLS playlists with the media3 parser and rewrites their URIs so that segments and child
 * playlists are fetched through the local proxy, tagged with this session's id. The public entry
 * points take the mutex; parsePlaylist and rewriteMediaPlaylist then change the shared stream,
 * segment and playlist tables, which getStreams and getPlaylist serialize to JSON. A multivariant
 * playlist registers one stream per variant and audio rendition. A media playlist either records
 * its new segments with computed start and end times or, when its keys do not match previousKey,
 * is rewritten without recording any segments. processManifest calls listener with the key set
 * after the lock is released.
 */
package app.core

import android.net.Uri
import androidx.media3.common.util.UriUtil
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser
import io.ktor.http.encodeURLQueryComponent
import io.ktor.util.encodeBase64
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.io.ByteArrayInputStream
import java.net.URI
import java.util.concurrent.atomic.AtomicReference

class HlsPlaylistRewriter(
    private val dataStore: HlsPlaylistSource,
    private val sessionState: P2pEngineState,
    private val sessionId: String
) {
    /**
     * One parser instance serves every playlist, and it is only reached from parsePlaylist.
     */
    private val parser = HlsPlaylistParser()

    /**
     * Guards all the collections below as well as baseUrl and blockedKeys.
     */
    private val mutex = Mutex()

    private val streams = mutableListOf<StreamEntry>()
    /**
     * Keyed by media playlist URL, then by media sequence number, so live reloads can find
     * segments they already recorded and drop the ones that have expired.
     */
    private val segmentsByTrack = mutableMapOf<String, MutableMap<Long, SegmentEntry>>()
    private val playlistsByUrl = mutableMapOf<String, PlaylistEntry>()
    /**
     * Holds the segment ids of the media playlist rewritten most recently, since it is cleared at
     * the start of each media rewrite.
     */
    private val segmentKeys = mutableSetOf<String>()
    /**
     * Key set gathered from the last media playlist checked against previousKey; processManifest
     * hands a snapshot of it to listener.
     */
    private var blockedKeys: Set<String> = emptySet()

    private val pendingJob = AtomicReference<Any?>(null)

    @Volatile
    var previousKey: String? = null

    @Volatile
    var listener: ((Set<String>) -> Unit)? = null

    /**
     * URL of the last multivariant playlist parsed, so hasStream also reports true for the
     * top-level manifest.
     */
    private var baseUrl: String? = null


    suspend fun hasStream(url: String): Boolean {
        return mutex.withLock {
            if (baseUrl == url) return true
            streams.any { it.atomicStreamType == url }
        }
    }

    /**
     * The key set is read inside the lock but listener runs after it is released, so a listener
     * may call back into this class without deadlocking; any exception it throws is discarded and
     * the rewritten text is still returned.
     */
    suspend fun processManifest(
        content: String,
        url: String
    ): String {
        val snapshot: Set<String>
        val result = mutex.withLock {
            val rewritten = parsePlaylist(url, content)
            snapshot = blockedKeys
            rewritten
        }
        try {
            listener?.invoke(snapshot)
        } catch (e: Exception) {}
        return result
    }

    suspend fun getStreams(): String {
        return mutex.withLock {
            Json.encodeToString(ListSerializer(StreamEntry.serializer()), streams)
        }
    }

    suspend fun getPlaylist(url: String): String? {
        return mutex.withLock {
            val playlist = playlistsByUrl[url]
            playlist?.let {
                Json.encodeToString(PlaylistEntry.serializer(), it)
            }
        }
    }


    /**
     * Mutates the shared tables without taking the mutex itself; processManifest calls it while
     * holding the lock.
     */
    suspend fun parsePlaylist(url: String, content: String): String {
        val uri = Uri.parse(url)
        val input = ByteArrayInputStream(content.toByteArray(Charsets.UTF_8))
        val playlist: HlsPlaylist = parser.parse(uri, input)

        return when (playlist) {
            is HlsMediaPlaylist -> rewriteMediaPlaylist(url, playlist, content)
            is HlsMultivariantPlaylist -> {
                val sb = StringBuilder(content)
                // Each variant and audio rendition is appended to streams on every call, with its
                // index inside its own group; variants are "main", and audio counts from 0 again
                // as "secondary".
                this.baseUrl = url
                for ( (idx, variant) in playlist.variants.withIndex()) {
                    val atomicStreamType = variant.url.toString()
                    streams.add(
                        StreamEntry(
                            atomicStreamType,
                            "main",
                            idx
                        )
                    )
                    // Replacements go into sb, but findReference searches the untouched content,
                    // so references already rewritten cannot hide the next one.
                    rewriteUrl(content, url, atomicStreamType, "?manifest=", sb)
                }
                var idx = 0
                playlist.audios.forEach { audio ->
                    val atomicStreamType = "${audio.url}"
                    streams.add(StreamEntry(atomicStreamType, "secondary", idx++))
                    rewriteUrl(content, url, atomicStreamType, "?manifest=", sb)
                }
                playlist.subtitles.forEach { subtitle ->
                    val atomicStreamType = "${subtitle.url}"
                    // A null prefix leaves subtitles and closed captions as the encoded absolute
                    // URL rather than a proxy URL.
                    rewriteUrl(content, url, atomicStreamType, null, sb)
                }
                playlist.closedCaptions.forEach { cc ->
                    val atomicStreamType = "${cc.url}"
                    rewriteUrl(content, url, atomicStreamType, null, sb)
                }
                sb.toString()
            }
            else -> error("Unsupported playlist type")
        }
    }

    fun rewriteSegment(
        target: HlsMediaPlaylist.Segment,
        s: String,
        sb: StringBuilder
    ) {
        val content = sb.toString()
        // Find the actual reference in the manifest
        val ref = findReference(content, target.url, s)
        // Encode segment URL and byte range
        val options = SegmentInfo.absoluteUrl(target, s)
        val range = SegmentInfo.byteRange(target)
        val encodedParam = if (range != null) {
            // Include byte range in the parameter
            val rangeStr = "${range.start}-${range.end}"
            "$options|$rangeStr".encodeBase64()
        } else {
            options.encodeBase64()
        }
        val sessionId = sessionId
        val localUrl = LocalP2PProxy.baseUrl() + "?segment=$encodedParam&session=$sessionId"
        // Only the first occurrence on a line of its own is replaced, so an EXT-X-MAP of the same
        // file keeps its URI. A second reference to the same URL needs a second call.
        val startIdx = Regex("^" + Regex.escape(ref) + "$", RegexOption.MULTILINE).find(sb)?.range?.first ?: -1
        if (startIdx != -1) {
            sb.replace(startIdx, startIdx + ref.length, localUrl)
        } else {
            error("Segment reference not found in manifest")
        }
    }

    fun rewriteUrl(
        content: String,
        s: String,
        target: String,
        prefix: String?,
        sb: StringBuilder
    ) {
        // Find the actual reference in the manifest
        val ref = findReference(content, target, s)
        // Resolve to absolute URL
        val absoluteUrl = try {
            // Resolves relative references against the playlist URL and falls back to the raw
            // target when URI rejects the input.
            URI(s).resolve(target).toString()
        } catch (e: Exception) {
            target
        }

        val encodedUrl = absoluteUrl.encodeURLQueryComponent()

        val localUrl = if (prefix != null) {
                LocalP2PProxy.baseUrl() + "$prefix$encodedUrl&session=$sessionId"
        } else {
            encodedUrl
        }
        // Unlike rewriteSegment, this replaces the first occurrence anywhere, including inside a
        // URI="..." attribute.
        val startIdx = sb.indexOf(ref)
        if (startIdx != -1) {
            sb.replace(startIdx, startIdx + ref.length, localUrl)
        } else {
            error("Segment reference not found in manifest")
        }
    }


    suspend fun rewriteMediaPlaylist(
        url: String,
        playlist: HlsMediaPlaylist,
        content: String
    ): String {
        var state = RewriteMode.ALLOW

        // A playlist with no end tag is treated as live and gets wall-clock start times from
        // dataStore.
        val isLive = !playlist.hasEndTag
        val sequenceBase = playlist.mediaSequence
        val rewritten = StringBuilder(content)

        // Drop segments that fell out of the live window and remember their ids
        val oldSegments: List<String> = segmentsByTrack[url]?.let { existingMap ->
            val expired: MutableMap<Long, SegmentEntry> =  mutableMapOf()
            // Entries below the new media sequence have slid out of the window; their ids go to
            // PlaylistEntry so consumers can forget them.
            for ( (seq, entity) in existingMap) {
                if (seq < sequenceBase) expired[seq] = entity
            }
            for ( seq in expired.keys ) {
                existingMap.remove(seq)
            }
            expired.values.map { it.atomicStreamType }
        } ?: emptyList()

        val dependencies = mutableSetOf<HlsMediaPlaylist.Segment>()
        val sortedSegments: MutableList<SegmentEntry> = mutableListOf()

        val now = if (isLive) {
            dataStore.fetchPlaylist(playlist)
        } else {
            0.0
        }
        segmentKeys.clear()
        val segments = playlist.segments

        val pk = previousKey
        // With no previousKey the mode stays ALLOW. An empty segment list gives EMPTY, which is
        // handled exactly like ALLOW but clears blockedKeys.
        if (pk != null) {
            if (segments.isEmpty()) {
                blockedKeys = emptySet()
                state = RewriteMode.EMPTY
            } else {
                var hasUnkeyed = false
                val newKeys = LinkedHashSet<String>().apply {
                    segments.forEach { seg ->
                        val k = SegmentInfo.absoluteUrl(seg, url).matchingKeyOrNull()
                        if (k != null) add(k) else hasUnkeyed = true
                    }
                }
                blockedKeys = newKeys.toSet()
                // Block if any segment has no key or the keys differ from the previous key's set.
                val oldCrypto = pk.toKeySet()
                // The comparison uses set equality, so the order of keys does not matter; a single
                // segment without a matching key is enough to block.
                if (hasUnkeyed || newKeys != oldCrypto) {
                    state = RewriteMode.BLOCK
                }
            }
        }

        when (state) {

            RewriteMode.EMPTY,
            RewriteMode.ALLOW -> {
                segments.forEachIndexed { idx, segment: HlsMediaPlaylist.Segment ->
                    segment.initializationSegment?.let { dependencies.add(it) }
                    val seq = sequenceBase + idx
                    segmentKeys.add(SegmentInfo.segmentId(segment, url))
                    rewriteSegment(segment, url, rewritten)
                    val map = segmentsByTrack.getOrPut(url) { mutableMapOf() }
                    // Segments already recorded on an earlier reload keep their times, so
                    // sortedSegments holds only the new ones.
                    if (!map.containsKey(seq)) {
                        val prev = map[seq - 1]
                        val dur = segment.durationUs / 1_000_000.0
                        // Times chain from the previous sequence number. For example, if seq 100
                        // ends at 20.0 and seq 101 lasts 6,000,000 µs, it spans 20.0 to 26.0; with
                        // no predecessor recorded, it starts at now.
                        val startTime = prev?.endTime ?: now
                        val endTime = startTime + dur
                        val entry = SegmentEntry(
                            SegmentInfo.segmentId(segment, url),
                            seq,
                            SegmentInfo.absoluteUrl(segment, url),
                            SegmentInfo.byteRange(segment),
                            startTime,
                            endTime
                        )
                        map[seq] = entry
                        sortedSegments.add(entry)
                    }
                }
                // Rewrite initialization segment references
                dependencies.forEach { init ->
                    rewriteUrl(content, url, init.url, null, rewritten)
                }
                val entry = PlaylistEntry(url, sortedSegments, oldSegments, isLive)
                playlistsByUrl[url] = entry
            }

            RewriteMode.BLOCK -> {
                // Rewrite references without recording any segments
                segments.forEach { segment ->
                    segment.initializationSegment?.let { dependencies.add(it) }
                    rewriteSegment(segment, url, rewritten)
                }
                dependencies.forEach { init ->
                    rewriteUrl(content, url, init.url, null, rewritten)
                }
                val entry = PlaylistEntry(url, emptyList(), oldSegments, isLive)
                playlistsByUrl[url] = entry
                // The blocked path still marks the engine ready even though no segments are
                // offered.
                sessionState.ready.set(true)
            }
        }

        // A media playlist loaded on its own without a multivariant parent is registered as the
        // main stream, index 0.
        if (!streams.any { it.atomicStreamType == url }) {
            streams.add(StreamEntry(url, "main", 0))
        }

        return rewritten.toString()
    }

    /**
     * baseUrl, previousKey and listener survive a clear.
     */
    suspend fun clear() {
        mutex.withLock {
            streams.clear()
            segmentsByTrack.clear()
            playlistsByUrl.clear()
            segmentKeys.clear()
            blockedKeys = emptySet()
            pendingJob.set(null)
        }
    }

    companion object {

        private fun findReference(
            content: String,
            target: String,
            s: String
        ): String {
            // Normalize paths for comparison
            val baseDir = s.substringBeforeLast("/") + "/"

            val relativeRef = target.removePrefix(baseDir)

            // Find actual reference in content
            return when {
                content.contains(
                    target,
                    ignoreCase = false
                ) -> target

                content.contains(
                    relativeRef,
                    ignoreCase = false
                ) -> relativeRef

                // A root-relative or "../" reference is the URI line or URI="…" value that
                // resolves to the target.
                else -> content.lines().map { it.substringAfter("URI=\"").substringBefore('"').trim() }
                    .firstOrNull { it.isNotEmpty() && !it.startsWith("#") && UriUtil.resolve(s, it) == target }
                    ?: error("Segment reference not found in manifest")
            }
        }
    }
}
