package app.core

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlayVideoAction(
    private val controller: VLCPlayerController,
    private val url: String,
    private val isLive: Boolean,
    private val startTime: Long
) {
    suspend fun run() {
        // Nothing to do when this URL is already being played
        if (withContext(Dispatchers.IO) { controller.currentVideoUrl == url && controller.mediaPlayer?.isPlaying == true }) return
        controller.currentVideoUrl = url
        controller.isLiveStream = isLive
        controller.loadingState.value = true
        controller.isRetrying = false
        controller.resetPositionTracking()
        // Playback shows as loading until the player reports it plays.
        controller.updatePlaybackState { it.withBuffering(true) }
        try {
            if (isLive) {
                // Live streams always start at 0 and ignore startTime.
                controller.playDirectly(0L, true, url)
            } else {
                controller.playDirectly(startTime, false, url)
            }
        } catch (e: Exception) {
            Log.e("VLCPlayerController", "playVideo: Error starting video: ${e.message}", e)
            controller.playbackState.value = ErrorState(e.localizedMessage ?: "Failed to start video")
            Firebase.crashlytics.recordException(e)
        }
    }
}
