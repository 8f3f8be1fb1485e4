/*
 * After a 100 ms wait, scrolls a track list to a row picked from the current selection and, 50 ms
 * later, focuses that row's requester; it does nothing when disabled.
 */
package app.core

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

class IndexedTrackSwitcher(
    private val enabled: Boolean,
    private val reader: ChannelRepository2,
    private val first: FocusRequester,
    private val second: FocusRequester,
    private val handlers: Map<Int, FocusRequester>,
    private val stateFlow: DashboardState,
) {
    suspend fun run() {
        if (!enabled) return
        delay(100)
        val uri = (stateFlow.value as? ElementStyle)?.selectedTrackUri
        val trackUris = (stateFlow.value as? ElementStyle)?.trackUris ?: emptyList()
        if (uri != null) {
            if (uri.isEmpty()) {
                reader.scrollToItem(0); delay(50); second.requestFocus(); return
            }
            val idx = trackUris.indexOf(uri)
            if (idx >= 0) {
                // Rows are offset by two, so the track at index 3 scrolls to row 5; focus does not
                // move if handlers has no entry for that index.
                reader.scrollToItem(idx + 2); delay(50)
                handlers[idx]?.requestFocus(); return
            }
            reader.scrollToItem(0); delay(50); second.requestFocus(); return
        }
        reader.scrollToItem(1); delay(50); first.requestFocus()
    }
}
