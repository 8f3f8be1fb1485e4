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
        if (withContext(Dispatchers.IO) { controller.isAlreadyPlaying(url) }) return
        controller.currentUrl = url
        controller.isLiveStream = isLive
        controller.isSeekable = !isLive
        controller.loadingState.value = false
        controller.isRetrying = false
        controller.resetPositionTracking()
        val damn = withContext(Dispatchers.IO) { controller.updatePlayerSurface(null) }
        // The result of the surface update decides whether playback is marked Ready or shown as
        // loading.
        if (damn) {
            controller.playbackState.value = PlaybackState.Ready
        } else {
            controller.updateState { it.copy(isLoading = true) }
        }
        try {
            if (isLive) {
                // Live streams always start at 0 and ignore startTime. isPlaying is set here only
                // for live streams.
                controller.playDirectly(0L, true, url)
                controller.updateState { it.copy(isPlaying = true) }
            } else {
                controller.playDirectly(startTime, false, url)
            }
        } catch (e: Exception) {
            Log.e("VLCPlayerController", "playVideo: Error starting video: ${e.message}", e)
            controller.playbackState.value = PlaybackState.Error(e.localizedMessage ?: "Failed to start video")
            Firebase.crashlytics.recordException(e)
        }
    }
}
