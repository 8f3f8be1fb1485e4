/*
 * Loads EPG events for one live channel from the search repository and passes them to an
 * EpgUpdateCollector. loadPreview waits briefly, then carries on only if the browser is still
 * showing this stream, and tags the collector with 0. loadEpg queries at once and tags the
 * collector with 1. Invoking the object as a suspend function runs the preview path.
 */
package app.core

import app.BrowserMode
import android.util.Log
import com.ixrotra.iptv.domain.entity.video.LiveTvEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

class EpgPreviewLoader(
    private val owner: LiveTvViewModel,
    private val entity: LiveTvEntity,
    private val streamId: String,
    private val startTime: Long,
    private val endTime: Long
) : suspend (CoroutineScope) -> Unit {
    /** The form LiveTvViewModel launches: owner, trimmed EPG id, window, channel, no continuation. */
    constructor(owner: LiveTvViewModel, epgChannelId: String, startTime: Long, endTime: Long, entity: LiveTvEntity, completion: Continuation<*>?) :
        this(owner, entity, epgChannelId, startTime, endTime)

    override suspend fun invoke(scope: CoroutineScope) = loadPreview()

    suspend fun loadPreview() {
        try {
            // The 150 ms wait lets a newer selection replace this request before any query runs;
            // cancellation during the wait is swallowed below.
            delay(150L)
            val currentBrowse = owner.uiStateReader.value.request
            // Returns quietly if the browser has left BROWSE_AND_WATCH mode or moved to another
            // stream during the wait.
            if (currentBrowse.channelType != BrowserMode.BROWSE_AND_WATCH || currentBrowse.streamId != entity.streamId) return

            owner.searchRepository.queryEvents(
                startTime,
                endTime,
                arrayOf(streamId)
            ).collect(
                EpgUpdateCollector(owner, entity, streamId, 0)
            )
        } catch (cause: CancellationException) {
            // Cancellation ends the preview without logging
        } catch (failure: Exception) {
            Log.e(owner.tag, "Live TV browser EPG preview failed: " + failure.message)
        }
    }

    suspend fun loadEpg() {
        try {
            owner.searchRepository.queryEvents(
                startTime,
                endTime,
                arrayOf(streamId)
            ).collect(
                EpgUpdateCollector(owner, entity, streamId, 1)
            )
        } catch (cause: Exception) {
            Log.e(owner.tag, "Live TV browser EPG failed: " + cause.message)
        }
    }
}
