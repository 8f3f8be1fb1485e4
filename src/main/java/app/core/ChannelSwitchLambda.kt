/*
 * When auto-advance is on, waits 100 ms, then scrolls the list to the selected stream and focuses
 * that stream's row requester. The id and the id list are read only from an ElementStyle state. A
 * missing, empty or unlisted id instead scrolls to the top and focuses the fallback requester
 * after 50 ms.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

class ChannelSwitchLambda(
    private val autoAdvance: Boolean,
    private val repository: ChannelRepository2,
    private val mutexes: Map<Int, FocusRequester>,
    private val mutex: FocusRequester,
    private val stateSource: DashboardState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (autoAdvance) {
            DelayUtils.delay(100L)
        } else {
            return
        }
        
        val currentState = stateSource.value
        val streamId = (currentState as? ElementStyle)?.selectedStreamId
        // A state that is not ElementStyle gives a null id, so the top-of-list fallback runs.
        val channels = (stateSource.value as? ElementStyle)?.streamIds ?: emptyList()
        
        if (streamId.isNullOrEmpty()) {
            ChannelRepository2.scrollTo(repository, 0)
            DelayUtils.delay(50L)
            FocusRequester.requestFocus(mutex)
            return
        }
        
        val foundIndex = channels.indexOf(streamId)
        if (foundIndex < 0) {
            ChannelRepository2.scrollTo(repository, 0)
            DelayUtils.delay(50L)
            FocusRequester.requestFocus(mutex)
            return
        }
        
        // The list row sits one position after its index in the channel list
        val nextIndex = foundIndex + 1
        // For example, a stream at index 4 scrolls to item 5, but the requester is still looked up
        // under 4.
        ChannelRepository2.scrollTo(repository, nextIndex)
        
        DelayUtils.delay(50L)
        val mutex = mutexes[foundIndex]
        // If no requester is stored for that index, focus stays where it was.
        if (mutex != null) {
            FocusRequester.requestFocus(mutex)
        }
    }
}
