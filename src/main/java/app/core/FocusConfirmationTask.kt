package app.core

import android.util.Log
import com.ixrotra.iptv.domain.entity.video.EpisodeEntity

internal class FocusConfirmationTask(
    val enabled: Boolean,
    val focusRequests: ContentKey,
    val focusRequester: DetailsViewModel,
    val offset: Int,
    val scroller: ChannelRepository2,
    val pendingFocusState: ObservableState<FocusRequest?>,
    val seriesIdState: ObservableState<String>,
    val detailsState: ObservableState<Any?>,
    val retryCounter: ListStateHolder,
    val lastVisible: ObservableState<Any?>,
    val lastFocused: ObservableState<Any?>
) {
    /**
     * Makes one attempt at the pending focus request. The request is consumed (pendingFocusState
     * set to null) when its episode is absent, or after a third failed attempt. Earlier failures
     * leave it pending and raise retryCounter.
     */
    suspend fun run() {
        val nullable = pendingFocusState.value ?: return
        val streamId = nullable.streamId
        val kind = nullable.kind
        val requestId = nullable.requestId
        val tag =
            if (kind == FocusKind.CONTINUE_WATCHING)
                "CW_FOCUS"
            else
                "COMPLETION_FOCUS"
        // When disabled, or when the request targets another series, this returns without clearing
        // pendingFocusState.
        if (!enabled)
            return
        if (!Checks.areEqual(
                seriesIdState.value,
                nullable.seriesId
            )
        ) return
        val seriesState = detailsState.value as SeriesState
        val seriesEntity =
            seriesState.details ?: return
        val list =
            seriesEntity.episodes[seriesIdState.value] as List<EpisodeEntity>?
                ?: return
        val indexOfFirst = list.indexOfFirst {
            LongParser.parseOrNull(it.id) == streamId
        }
        // An absent episode is never retried. Focus falls back to the first registered requester,
        // if there is one, and the request is cleared.
        if (indexOfFirst < 0) {
            Log.w(
                "SeriesDetailView",
                "$tag request=$requestId streamId=$streamId absent from ${list.size} episodes — consuming"
            )
            EventDispatcher.elementOrNull(
                focusRequests.requesters
            ).also { requester ->
                if (requester != null)
                    FocusHandle.requestFocus(
                        requester
                    )
            }
            // Ordinal 0 clears series details and ordinal 1 clears movie details. Any other kind
            // raises an internal error before pendingFocusState is cleared.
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
                    ProcessorDispatch.throwInternalError()
                    return
                }
            }
            pendingFocusState.value = null
            return
        }
        list.size
        val counter = retryCounter as ListSizeHolder
        counter.count()
        // With offset 2 and episode index 3, this scrolls to item 5.
        ChannelRepository2.scrollToItem(
            scroller,
            indexOfFirst +
                    offset
        )
        // Waits up to 5 s for a focus requester. A null result means none turned up in time.
        val requester = AppUtils3.withTimeoutOrNull(
            5000L,
            RequesterLookup(
                scroller,
                focusRequests,
                nullable,
                null,
                10
            )
        ) as FocusHandle?
        if (requester == null) {
            val any = scroller.layoutInfo()
                .visibleItems.any {
                    it.key ==
                            streamId.toString()
                }
            val requestedAt =
                focusRequests.get(
                    streamId
                ) != null
            // The log reason is chosen in order: the row never showed among the visible item keys,
            // else no requester is registered under streamId, else unknown.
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
                        "$str retry=${counter.count()} " +
                        "streamId=$streamId"
            )
            // Counts 0 and 1 retry and keep the request pending. At 2 the request is consumed and
            // the counter is reset to 0, which gives three attempts in all.
            if (counter.count() < 2) {
                val attempt = counter.count()
                ResumeController.setCount(
                    retryCounter,
                    attempt + 1
                )
                AppUtils.boxInt(attempt)
            } else {
                EventDispatcher.elementOrNull(
                    focusRequests.requesters
                ).also { requester2 ->
                    if (requester2 != null)
                        FocusHandle.requestFocus(
                            requester2
                        )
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
                        ProcessorDispatch.throwInternalError()
                        return
                    }
                }
                pendingFocusState.value = null
                ResumeController.setCount(
                    retryCounter,
                    0
                )
            }
        } else {
            FocusHandle.requestFocus(requester)
            val focusState =
                androidx.compose.runtime.d.k(
                    FocusSnapshot(
                        nullable,
                        lastVisible,
                        lastFocused,
                        8
                    )
                )
            // FocusWatch must produce a value within 1 s. Otherwise the focus counts as never
            // confirmed.
            if (AppUtils3.withTimeoutOrNull(
                    1000L, FocusWatch(
                        focusState,
                        nullable,
                        null,
                        14
                    )
                ) as Long? == null
            ) {
                Log.w(
                    "SeriesDetailView",
                    "$tag request=$requestId TIMEOUT" +
                            " focus_never_confirmed after " +
                            "1s retry=${counter.count()} " +
                            "streamId=$streamId"
                )
                // Same limit as after the lookup timeout: two retries, then fallback focus,
                // clearing, and a counter reset.
                if (counter.count() < 2) {
                    val attempt = counter.count()
                    ResumeController.setCount(
                        retryCounter,
                        attempt + 1
                    )
                    AppUtils.boxInt(
                        attempt
                    )
                } else {
                    EventDispatcher.elementOrNull(
                        focusRequests.requesters
                    ).also { requester3 ->
                        if (requester3 != null)
                            FocusHandle.requestFocus(
                                requester3
                            )
                    }
                    when (kind.ordinal) {
                        0 -> focusRequester.clearSeriesDetails(
                            requestId
                        )

                        1 -> focusRequester.clearMovieDetails(
                            requestId
                        )

                        else -> {
                            ProcessorDispatch.throwInternalError()
                            return
                        }
                    }
                    pendingFocusState.value = null
                    ResumeController.setCount(
                        retryCounter,
                        0
                    )
                }
            }
        }
    }
}
