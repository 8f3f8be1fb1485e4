package app.core

import kotlinx.coroutines.delay

/**
 * An automatic retry of the ExoPlayer engine (scheduleRetry): after retryDelayMs it replays the
 * source, unless the engine was released or moved on to another URL or session meanwhile.
 */
class PlaybackRetry(
    private val controller: ExoPlayerController,
    private val videoUrl: String,
    private val videoId: String,
) {
    suspend fun invokeSuspend() {
        delay(controller.retryDelayMs)
        // retryJob is cleared in both branches, so the next error can schedule again.
        controller.retryJob = null
        if (!controller.released && controller.currentVideoUrl == videoUrl && controller.lastVideoId == videoId) {
            controller.retryPlayback()
        }
    }
}
