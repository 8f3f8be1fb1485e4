package app.core

import androidx.compose.ui.focus.FocusRequester

/** Why an episode row is asked for the focus: ordinal 0 and 1 pick the request cleared on DetailsViewModel. */
enum class FocusKind { CONTINUE_WATCHING, PLAYBACK_COMPLETED }

/** The episode [streamId] of season [seriesId] to focus (FocusConfirmationTask), [requestId] telling requests apart. */
data class FocusRequest(val requestId: Long, val streamId: Long, val seriesId: String, val kind: FocusKind)

/** The episode rows' focus requesters by stream id, in the order the rows registered them. */
class ContentKey : LinkedHashMap<Any, FocusRequester>() {
    val requesters: Collection<FocusRequester> get() = values
}
