package app.core

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A live stream the ExoPlayer engine waits to hand to the P2P proxy (PlaybackCoroutine kind 20):
 * its request (StreamUrlProvider.createPlaybackRequest), the session id and title it was played
 * under and when it started (SystemClock.elapsedRealtime). [resolved] is set once the proxy is
 * ready (ExoPlayerController.onSourceResolved), [readyTimeMs] when P2PManager reported it.
 */
class PendingSource(
    @JvmField val request: PlaybackRequest,
    @JvmField val videoId: String,
    @JvmField val title: String?,
    @JvmField val startTimeMs: Long,
) {
    @JvmField @Volatile var readyTimeMs: Long? = null
    @JvmField val resolved = AtomicBoolean(false)
}

/** The P2P swarm a pending source joins (P2PManager.connect): the stream id is its swarm id. */
class PendingSession(@JvmField val sessionId: String, @JvmField val swarmId: String)

/**
 * The P2P loader on the ExoPlayer engine ("startP2PLoader"): the session's local proxy
 * ([value]) started for this player.
 */
class PendingPlayback(@JvmField val value: LocalP2PProxy, private val context: Context, private val player: ExoPlayer) {
    /** The telemetry session that counts this loader's engine events (StreamMonitor.attachListeners). */
    @JvmField @Volatile var monitor: StreamMonitor? = null

    fun start() {
        // The proxy places live playlists on this player's timeline.
        if (value.state == LifecycleState.INITIALIZED) value.startupControl = HlsTimeline(player)
        // The engine page runs beside the proxy (LocalP2PProxy.startEngine).
        if (value.state == LifecycleState.INITIALIZED) value.startEngine(context)
        value.start()
    }

    fun launch() = start()
}
