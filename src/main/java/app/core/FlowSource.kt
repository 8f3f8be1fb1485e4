package app.core

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A player engine as the player view model (FlowHandler) drives it: ExoPlayerController (media3)
 * or VLCPlayerController (libVLC). PlayerManager makes the one the settings choose for a stream
 * type. Each engine reports its state through these flows and ignores commands once released.
 */
interface FlowSource {
    /** One event when a VOD item plays to its end, carrying the session id given to playVideo. */
    val events: SharedFlow<PlaybackEndedEvent>

    /** IdleState, ActiveState while a source is loaded, or ErrorState. */
    val playbackState: StateFlow<PlayerState>

    val bufferedPercentage: StateFlow<Int>

    /** Milliseconds; 0 while unknown. */
    val duration: StateFlow<Long>

    /** Milliseconds. */
    val position: StateFlow<Long>

    val isPlaying: StateFlow<Boolean>

    /** Set when playback stalled or gave up after its retries; a new source clears it. */
    val frozenFlow: StateFlow<Boolean>

    /**
     * Plays [videoUrl] from [startPositionMs]. [videoId] names the playback session (a new one
     * makes the engine start over); [isStreaming] marks a live stream.
     */
    fun playVideo(startPositionMs: Long, videoUrl: String, videoId: String, title: String?, isStreaming: Boolean)

    /** Loads [url] into the engine at once ([isHls]: an HLS playlist) and plays it. */
    fun playDirectly(startPositionMs: Long, isHls: Boolean, url: String)

    fun retryPlayback()

    fun togglePlayPause()

    fun setScaleMode(scaleMode: ScaleMode)

    /** A track label as listed in ActiveState.audioTracks; "" automatic, null off. */
    fun selectAudioTrack(labelOrLanguage: String?)

    /** A track label as listed in ActiveState.subtitleTracks (or a language); null off. */
    fun selectSubtitle(labelOrLanguage: String?)

    /** Live TV's CC button: the first subtitle track on, or subtitles off. */
    fun toggleLiveTvSubtitle()

    /** Stops and clears the source; the engine stays usable. */
    fun stopPlayback()

    fun setP2PEnabled(enabled: Boolean)

    /** The screen went to the background. */
    fun onStop()

    /** The screen came back. */
    fun onRestart()

    /** 10 s back. */
    fun rewind()

    /** 10 s on. */
    fun fastForward()

    fun release()

    fun seekTo(positionMillis: Long)

    fun setPlaybackSpeed(speed: Float)
}
