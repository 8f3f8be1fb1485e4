/*
 * Suspends and retries, once per frame for at most 30 frames, to move focus onto the row of the
 * stream id read at the start. Each pass first re-checks the enabled flag and the stream id. If
 * the row is not among the visible items, it focuses the fallback requester, scrolls the list and
 * waits a frame. Row requesters come from a map keyed by stream id that is shared with the caller.
 */
package app.core

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import com.ixrotra.iptv.domain.entity.video.LiveTvEntity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext

/**
 * Brings focus in a channel list to the playing channel (WatchPanel): scrolls to its row when it is
 * off screen, then focuses the row through its stream id's requester.
 */
class ChannelReconnectLambda(
    private val channels: List<LiveTvEntity>,
    private val enabledState: MutableState<Boolean>,
    private val streamIdState: MutableState<String?>,
    private val repository: LazyListState,
    private val lockMutex: FocusRequester,
    private val mutexMap: MutableMap<String, FocusRequester>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val startTime = timeFormat
        // Returning here skips the whole retry loop, so no frame is awaited when the feature is
        // off.
        if (!(enabledState.value as Boolean)) return
        
        val capturedStreamId = streamIdState.value as String?
        if (capturedStreamId == null) return
        
        // Duplicates resolve to the first match, and a stream id absent from the list ends the
        // call below.
        val startIndex = channels.indexOfFirst { it.streamId == capturedStreamId }
        if (startIndex < 0) {
            return
        }
        
        // Once all 30 passes fail, the call returns without focusing anything and without an
        // error.
        val maxRetries = 30
        var retryIndex = 0
        
        while (retryIndex < maxRetries) {
            withFrameNanos { }
            timeFormat
            
            // Stops if the flag went off or another stream became current, so a stale request
            // cannot take focus.
            val currentEnabled = enabledState.value as Boolean
            val currentStreamId = streamIdState.value as String?
            
            if (!currentEnabled || currentStreamId != capturedStreamId) {
                return
            }
            
            // List item indices are compared directly with channel indices, so channel 12 counts
            // as visible only when item 12 is laid out.
            val conflicts = repository.layoutInfo.visibleItemsInfo
            val hasConflict = conflicts.any { it.index == startIndex }
            
            // Item not on screen yet: scroll to it and wait a frame before focusing
            if (!hasConflict) {
                try {
                    // A throw from the fallback request is swallowed so the scroll still happens.
                    requestFocus(lockMutex)
                } catch (e: Throwable) { }
                repository.scrollToItem(startIndex)
                withFrameNanos { }
            }
            
            val focused = try {
                // A missing entry is added to the shared map, so later passes and callers reuse
                // this instance.
                val mutex = mutexMap.getOrPut(capturedStreamId) { FocusRequester() }
                mutex.requestFocus(FocusDirection.Enter)
            } catch (e: Throwable) {
                // Any throw counts as not focused, so the loop retries on the next frame.
                false
            }
            if (focused) {
                break
            }
            retryIndex++
        }
    }
}
