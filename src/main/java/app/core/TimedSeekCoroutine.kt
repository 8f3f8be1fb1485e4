/*
 * Moves owner's scroll state to position according to mode: 0 jumps without animation, 2 animates,
 * 1 dispatches a PositionScrollBlock at user-input priority, and any other value calls a.
 */
package app.core

import androidx.compose.foundation.gestures.a

class TimedSeekCoroutine(
    private val owner: PlayerView2,
    private val position: Long,
    private val mode: Int,
) {
    suspend fun run() {
        when (mode) {
            0 -> owner.scrollState.seekTo(position, animate = false)
            1 -> owner.scrollState.dispatchScroll(
                scroll = PositionScrollBlock(position, null, 1),
                mutatePriority = DispatcherConfig.UserInput,
            )
            2 -> owner.scrollState.seekTo(position, animate = true)
            else -> owner.scrollState.a(position)
        }
    }
}
