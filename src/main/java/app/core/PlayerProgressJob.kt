/*
 * Runs one of four player tasks against an ExoPlayerController, chosen by kind. The two stop tasks
 * act only while the controller is unreleased and its requestCounter still equals the token
 * captured at creation, so a stop queued for an older request is skipped once a newer one has
 * advanced the counter. Stop errors are logged and not rethrown.
 */
package app.core

import androidx.media3.common.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.delay

class PlayerProgressJob(
    private val kind: Int,
    private val controller: ExoPlayerController,
    private val token: Int
) {
    suspend fun invokeSuspend() {
        when (kind) {
            0 -> {
                val c = controller
                if (!c.released && c.requestCounter.get() == token) {
                    try {
                        c.player.stop()
                    } catch (e: Exception) {
                        Log.e("ExoPlayerController", "onStop async stop error: ${e.message}", e)
                    }
                }
            }

            1 -> {
                val c = controller
                // Emits an ended event carrying the last video id and the source label ExoPlayer.
                c.commandChannel.emit(
                    PlaybackEndedEvent(
                        c.lastVideoId,
                        "ExoPlayer"
                    )
                )
            }

            2 -> {
                val c = controller
                val player = c.player
                try {
                    // Polls once per second while playing is true; a negative currentPosition is
                    // reported as 0, and the loop ends at the first check after playing turns
                    // false.
                    while (c.playingValue.value) {
                        c.positionValue.value = player.currentPosition.coerceAtLeast(0L)
                        c.bufferedPercentValue.value = player.bufferedPercentage
                        delay(1000L)
                    }
                } catch (e: Exception) {
                    // Errors end the loop and are logged and sent to Crashlytics; they are not
                    // rethrown.
                    Log.e("ExoPlayerController", "startProgressUpdate: Error: ${e.message}", e)
                    Firebase.crashlytics.recordException(e)
                }
            }
            else -> {
                val c = controller
                val player = c.player
                if (!c.released && c.requestCounter.get() == token) {
                    try {
                        // Unlike kind 0, this path also clears the media items after stopping.
                        player.stop()
                        player.clearMediaItems()
                    } catch (e: Exception) {
                        Log.e("ExoPlayerController", "stopPlayback async stop: ${e.message}", e)
                    }
                }
            }
        }
    }
}
