package app.core

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Which player engine plays a stream type: the VOD player (PlayerTypeResolver) for VOD, the
 * live-TV player (DownloadManager) for live TV, read each time so that a change in the settings
 * applies to the next stream. application is what the engines (ExoPlayerController,
 * VLCPlayerController) are made with.
 */
class PlayerManager(
    private val vodPlayerType: PlayerTypeResolver,
    private val liveTvPlayerType: DownloadManager,
    val application: Application
) {
    fun getPlayerType(streamType: StreamType): PlayerKind =
        if (streamType == StreamType.LIVE_TV) liveTvPlayerType.playerKind() else vodPlayerType.resolvePlayerType()

    /** A new engine of [kind] for the player view model (FlowHandler.engineFor). */
    fun createPlayer(kind: PlayerKind): FlowSource {
        // Each engine gets its own scope on the main thread (ExoPlayer is driven from the thread
        // it was made on); release() cancels it.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        return when (kind) {
            PlayerKind.EXO_PLAYER -> ExoPlayerController(application, scope)
            PlayerKind.VLC_PLAYER -> VLCPlayerController(application, scope)
        }
    }
}
