package app.core

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Hands the player view model the player engine for a stream type: the VOD player
 * (PlayerTypeResolver) for VOD, the live-TV player (DownloadManager) for live TV, read each time
 * so that a change in the settings applies to the next stream. One engine of each kind is made,
 * on first use, and kept.
 */
class PlayerManager(
    private val vodPlayerType: PlayerTypeResolver,
    private val liveTvPlayerType: DownloadManager,
    private val application: Application
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val exoPlayer by lazy { ExoPlayerController(application, scope) }
    private val vlcPlayer by lazy { VLCPlayerController(application, scope) }

    fun getPlayerType(streamType: StreamType): FlowSource {
        val kind = if (streamType == StreamType.LIVE_TV) liveTvPlayerType.playerKind() else vodPlayerType.resolvePlayerType()
        return if (kind == PlayerKind.VLC_PLAYER) vlcPlayer else exoPlayer
    }
}
