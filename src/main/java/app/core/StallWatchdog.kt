package app.core

import android.os.SystemClock
import androidx.media3.common.Player
import androidx.media3.common.util.Log
import kotlinx.coroutines.delay

/**
 * The ExoPlayer engine's buffering watchdog for streams (PlayerEventListener, on BUFFERING):
 * every stallThresholdMs while the player still buffers the same source, it feeds the position
 * and the buffered position to stallTracker. When they have not moved for the tracker's window
 * the stream counts as stalled and a retry is scheduled.
 */
class StallWatchdog(
    private val controller: ExoPlayerController,
    private val videoUrl: String,
    private val videoId: String,
) {
    suspend fun invokeSuspend() {
        val player = controller.player
        while (player.playbackState == Player.STATE_BUFFERING) {
            delay(controller.stallThresholdMs)
            if (controller.released || controller.currentVideoUrl != videoUrl || controller.lastVideoId != videoId ||
                player.playbackState != Player.STATE_BUFFERING
            ) {
                return
            }
            val position = player.currentPosition.coerceAtLeast(0L)
            val buffered = player.bufferedPosition.coerceAtLeast(0L)
            if (controller.stallTracker.shouldThrottle(SystemClock.elapsedRealtime(), position, buffered)) {
                Log.w("ExoPlayerController", "stall watchdog: no progress at position=$position, retrying")
                controller.scheduleRetry("buffering_stall")
                return
            }
        }
    }
}
