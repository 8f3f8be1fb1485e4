/*
 * Makes one try at moving focus onto a requested episode row of a lazy list, and checks that the
 * row really took it. run reads the request from pendingFocusState and finds its episode in the
 * current series. It scrolls to that episode, polls focusRequests each frame for up to 5 s for the
 * row's FocusRequester, then waits up to 1 s for lastFocused to report the row. A consumed request
 * nulls pendingFocusState, resets retryCounter and calls the matching clear method. A failed try
 * only raises retryCounter, and run never loops, so each retry needs another call.
 */
package app.core

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import com.ixrotra.iptv.domain.entity.video.EpisodeEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

internal class FocusConfirmationTask(
    val enabled: Boolean,
    val focusRequests: ContentKey,
    val focusRequester: DetailsViewModel,
    val offset: Int,
    val scroller: LazyListState,
    val pendingFocusState: MutableState<FocusRequest?>,
    val seriesIdState: State<String>,
    val detailsState: State<Any?>,
    val retryCounter: MutableIntState,
    val lastVisible: State<Any?>,
    val lastFocused: State<Any?>
) {
    /**
     * Makes one attempt at the pending focus request. The request is consumed (pendingFocusState
     * set to null) when its episode is absent, when focus is confirmed, or after a third failed
     * attempt. Earlier failures leave it pending and raise retryCounter.
     */
    suspend fun run() {
        // With no pending request, run returns before anything is read or logged.
        val nullable = pendingFocusState.value ?: return
        val streamId = nullable.streamId
        val kind = nullable.kind
        val requestId = nullable.requestId
        val tag =
            if (kind == FocusKind.CONTINUE_WATCHING)
                "CW_FOCUS"
            else
                "COMPLETION_FOCUS"
        // When run is disabled, or below when the request belongs to another series, the request
        // stays pending and retryCounter is unchanged.
        if (!enabled)
            return
        if (seriesIdState.value != nullable.seriesId) return
        // detailsState must hold a SeriesState here, and the cast throws otherwise. Missing
        // details, or no episode list for the current series id, return without consuming the
        // request.
        val seriesState = detailsState.value as SeriesState
        val seriesEntity =
            seriesState.seriesDetails ?: return
        val list =
            seriesEntity.episodes[seriesIdState.value] as List<EpisodeEntity>?
                ?: return
        // Episode ids are strings, and one that does not parse as a Long never matches. So "42"
        // matches streamId 42, while "ep42" matches nothing.
        val indexOfFirst = list.indexOfFirst {
            it.id.toLongOrNull() == streamId
        }
        // The episode is gone, so waiting cannot help. Focus falls back to the first registered
        // requester, if any, and the request is cleared and consumed at once without touching
        // retryCounter.
        if (indexOfFirst < 0) {
            Log.w(
                "SeriesDetailView",
                "$tag request=$requestId streamId=$streamId absent from ${list.size} episodes — consuming"
            )
            focusRequests.requesters.firstOrNull().also { requester ->
                if (requester != null)
                    requester.requestFocus()
            }
            // Ordinal 0 clears through clearSeriesDetails and 1 through clearMovieDetails; any
            // other ordinal throws.
            when (
                kind.ordinal
            ) {
                0 ->
                    focusRequester.clearSeriesDetails(
                        requestId
                    )

                1 ->
                    focusRequester.clearMovieDetails(
                        requestId
                    )

                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
            pendingFocusState.value = null
            return
        }
        list.size
        val counter = retryCounter
        // The list index is the episode index shifted by offset. For example, episode 3 with
        // offset 2 scrolls to item 5.
        scroller.scrollToItem(
            indexOfFirst +
                    offset
        )
        val requester = withTimeoutOrNull(
            5000L
        ) {
            // The row registers its requester once it is composed; each frame looks again.
            var found: FocusRequester? = null
            while (found == null) { withFrameNanos { }; found = focusRequests.get(streamId) }
            found
        }
        if (requester == null) {
            // Picks the reason for the log. A row key missing from the visible items gives
            // row_never_visible, and a visible row still without a requester gives
            // requester_never_registered. A requester that turned up just after the timeout gives
            // unknown.
            val any = scroller.layoutInfo
                .visibleItemsInfo.any {
                    it.key ==
                            streamId.toString()
                }
            val requestedAt =
                focusRequests.get(
                    streamId
                ) != null
            val str =
                if (!any)
                    "row_never_visible"
                else
                    if (!requestedAt)
                        "requester_never_registered"
                    else
                        "unknown"
            Log.w(
                "SeriesDetailView",
                "$tag request=$requestId TIMEOUT " +
                        "$str retry=${counter.intValue} " +
                        "streamId=$streamId"
            )
            // Counts of 0 and 1 raise the counter and leave the request pending. So 0 becomes 1, 1
            // becomes 2, and the third failure consumes the request and resets the counter to 0.
            if (counter.intValue < 2) {
                val attempt = counter.intValue
                retryCounter.intValue = attempt + 1
            } else {
                focusRequests.requesters.firstOrNull().also { requester2 ->
                    if (requester2 != null)
                        requester2.requestFocus()
                }
                when (
                    kind.ordinal
                ) {
                    0 ->
                        focusRequester.clearSeriesDetails(
                            requestId
                        )

                    1 ->
                        focusRequester.clearMovieDetails(
                            requestId
                        )

                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
                pendingFocusState.value = null
                retryCounter.intValue = 0
            }
        } else {
            requester.requestFocus()
            // snapshotFlow emits the current lastFocused value first, so a focus already reported
            // before collection starts also counts.
            val focusState =
                snapshotFlow {
                    lastFocused.value
                }
            // The requested row must report its focus within 1 s. Otherwise the focus counts as never
            // confirmed.
            if (withTimeoutOrNull(
                    1000L) {
                        focusState.first { it == streamId.toString() }
                    } == null
            ) {
                Log.w(
                    "SeriesDetailView",
                    "$tag request=$requestId TIMEOUT" +
                            " focus_never_confirmed after " +
                            "1s retry=${counter.intValue} " +
                            "streamId=$streamId"
                )
                // Returning here skips the clear below, so the request stays pending for the next
                // call.
                if (counter.intValue < 2) {
                    val attempt = counter.intValue
                    retryCounter.intValue = attempt + 1
                    return
                }
                focusRequests.requesters.firstOrNull().also { requester3 ->
                    if (requester3 != null)
                        requester3.requestFocus()
                }
            }
            // Confirmed, or the third attempt failed: the request is consumed.
            when (kind.ordinal) {
                0 -> focusRequester.clearSeriesDetails(
                    requestId
                )

                1 -> focusRequester.clearMovieDetails(
                    requestId
                )

                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
            pendingFocusState.value = null
            // The reset gives the next request its full set of attempts.
            retryCounter.intValue = 0
        }
    }
}
