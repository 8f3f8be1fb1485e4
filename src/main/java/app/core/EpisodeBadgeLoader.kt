package app.core

import android.util.Log
import com.ixrotra.iptv.domain.entity.video.EpisodeEntity
import java.util.LinkedHashMap

/**
 * Look up each episode's playback progress, keyed by episode id.
 */
suspend fun loadBadges(
    episodeList: List<EpisodeEntity>,
    repository: ContinueWatchingRepo,
): Map<String, PlaybackProgressInfo> {
    // The initial capacity never drops below 16, however short the list.
    val badgeMap = LinkedHashMap<String, PlaybackProgressInfo>(
        (episodeList.size / 0.75f + 1).toInt().coerceAtLeast(16),
    )
    val defaultStatus = PlaybackProgressInfo(
        ResumeStatus.NOT_STARTED,
        0L,
        0L,
    )
    for (episode in episodeList) {
        // An id that fails to parse becomes 0, so it is handled the same as a literal zero id.
        val streamId = episode.id.toLongOrNull() ?: 0L

        if (streamId == 0L) {
            // An id that doesn't parse to a non-zero stream id is not
            // looked up — skip the query entirely.
            Log.w("SeriesDetailView", "EP_BADGE invalid_id episodeId=${episode.id} — skipping")
            badgeMap[episode.id] = defaultStatus
            continue
        }

        val r = repository.progressFor(EpisodeType.EPISODE, streamId, "")
        // A failed query and a successful null result both end in the shared default status.
        val status = if (r.isFailure) {
            Log.e("SeriesDetailView", "EP_BADGE query_failed streamId=$streamId: ${r.exceptionOrNull()}")
            null
        } else r.getOrNull()
        // Duplicate episode ids overwrite the earlier value but keep the first insertion position.
        badgeMap[episode.id] = status ?: defaultStatus
    }
    return badgeMap
}
