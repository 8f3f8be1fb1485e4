/*
 * Provides suspend steps that act on one shared VLCPlayerController, reading and changing its
 * released flag, media player, URLs and state flows. detachSurface and onRestart do nothing once
 * the controller is released, run view-touching player calls on the Main dispatcher, and log and
 * report exceptions to Crashlytics instead of rethrowing them. resetSeekPending and clearSubtitle
 * wait 600 ms and 2 s before clearing seekPending and subtitleUrl.
 */
package app.core

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PlayerControllerJob(private val controller: VLCPlayerController) {
    suspend fun detachSurface() {
        val ctrl = controller
        if (ctrl.released.get()) {
            return
        }
        try {
            withContext(Dispatchers.Main) {
                ctrl.mediaPlayer?.detachViews()
            }
            // Cleared only after detachViews returns, so a detach that throws leaves videoLayout
            // set.
            ctrl.videoLayout = null
        } catch (e: Exception) {
            Log.e("VLCPlayerController", "detachSurface: Error: ${e.message}", e)
            Firebase.crashlytics.recordException(e)
        }
    }

    suspend fun onRestart() {
        val ctrl = controller
        try {
            if (!ctrl.released.get() && ctrl.currentVideoUrl.isNotEmpty()) {
                // Live streams restart through retryPlayback, while other media resumes in place
                // only when it is not already playing.
                if (ctrl.isLiveStream) {
                    withContext(Dispatchers.Main) {
                        ctrl.retryPlayback()
                    }
                } else {
                    val mp = ctrl.mediaPlayer
                    if (mp != null && !mp.isPlaying) {
                        ctrl.updatePlaybackState { it.withBuffering(true) }
                        ctrl.playingState.value = true
                        ctrl.mediaPlayer?.play()
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("VLCPlayerController", "onRestart Error: ${e.message}", e)
            Firebase.crashlytics.recordException(e)
        }
    }

    suspend fun resetSeekPending() {
        delay(600L)
        controller.seekPending = false
    }

    suspend fun clearSubtitle() {
        delay(2000L)
        controller.subtitleUrl = ""
    }

    suspend fun emitEvent() {
        val ctrl = controller
        // Sends subtitleUrl as it is at emission time, so whether clearSubtitle has already run
        // decides which value the event carries.
        ctrl.playbackEvents.emit(PlaybackEndedEvent(ctrl.subtitleUrl, "VLC"))
    }
}
