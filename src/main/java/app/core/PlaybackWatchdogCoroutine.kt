/*
 * Depending on mode, either checks a libVLC player for a frozen stream or stops it: 0 runs the
 * stall check and any other value stops playback. The stall check keeps the last seen position and
 * the time it was first seen in the controller. It reloads the same media up to three times before
 * publishing an error state. Both paths return at once if the controller is released.
 */
package app.core

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.videolan.libvlc.MediaPlayer

class PlaybackWatchdogCoroutine(
    private val controller: VLCPlayerController,
    private val player: MediaPlayer,
    private val mode: Int,
) {
    suspend fun run() {
        when (mode) {
            0 -> checkForStalling()
            else -> stopPlayback()
        }
    }

    private suspend fun checkForStalling() {
try {
    if (controller.released.get()) return

    val currentPosition = player.time
    val isBuffering = (controller.playbackState.value as? ActiveState)?.isBuffering == true

    if (currentPosition != -1L || isBuffering) {
        val now = System.currentTimeMillis()

        // A negative timestamp means tracking has just been reset, so this first sample only
        // records the baseline.
        if (controller.lastRequestedDuration < 0) {
            controller.lastRequestedDuration = now
            controller.lastRequestedPosition = currentPosition
            return
        }

        // The stream counts as frozen once the position has not moved for 10 seconds
        val timeSinceRequest = now - controller.lastRequestedDuration
        val isFrozen = currentPosition == controller.lastRequestedPosition && timeSinceRequest >= 10_000

        if (isFrozen) {
            Log.w("VLCPlayerController", "checkForStalling: Stream appears frozen at position $currentPosition")
            controller.loadingState.value = true

            // The media is reloaded while pendingSeeks is 0, 1 or 2; on the fourth frozen check it
            // is 3, so the error state is published instead.
            if (controller.pendingSeeks < 3) {
                controller.pendingSeeks++
                withContext(Dispatchers.Main) {
                    player.media?.let { media -> player.setMedia(media); player.play() }
                }
            } else {
                Log.e("VLCPlayerController", "checkForStalling: Max retries reached, showing error")
                controller.playbackState.value = ErrorState("Stream appears frozen - max retries reached")
            }
        } else if (currentPosition != controller.lastRequestedPosition) {
            controller.lastRequestedPosition = currentPosition
            controller.lastRequestedDuration = now
        }
    } else {
        // With no position and no buffering the baseline is cleared, so a freeze is timed again
        // from the next valid sample.
        controller.resetPositionTracking()
    }
} catch (e: Exception) {
    Log.e("VLCPlayerController", "checkForStalling: Error: ${e.message}", e)
}
    }

    private suspend fun stopPlayback() {
try {
    if (controller.released.get()) return

    // Detaching views runs on the main thread, while stopping and clearing the media stay on the
    // caller's dispatcher.
    withContext(Dispatchers.Main) {
        player.vlcVout.detachViews()
    }
    player.stop()
    player.setMedia(null)
} catch (e: IllegalStateException) {
    Firebase.crashlytics.recordException(e)
} catch (e: Exception) {
    Log.e("VLCPlayerController", "stopPlayback: Async stop error: ${e.message}", e)
    Firebase.crashlytics.recordException(e)
}
    }
}
