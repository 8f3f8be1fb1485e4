package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrotra.iptv.presentation.screens.player.VideoPlayerScreen
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The player view model (koinViewModel<FlowHandler>() on the dashboard's player and the full-screen
 * player; the Koin module's PlaylistViewModel). It holds one engine at a time, the one
 * [vodLoader] (PlayerManager) chooses for the stream type, starts each playback as a new session
 * (SessionStartLambda) and mirrors the engine's flows while it plays. The controls' and panels'
 * visibility live here too, so that Back can close them first.
 */
class FlowHandler(@JvmField val vodLoader: PlayerManager) : ViewModel() {
    /** The current playback session's id: a new one for each start. */
    @JvmField
    val state = MutableStateFlow<String?>(null)

    /** The engine playing now; null before the first start. */
    @JvmField
    val activePlayer = MutableStateFlow<FlowSource?>(null)

    /** The engine settings applied at each start. */
    @JvmField
    val playerSettings = MutableStateFlow(ScaleMode.FIT)

    /** Mirrors [activePlayer]'s flows into this view model's; replaced at each start. */
    @JvmField
    var updateJob: Job? = null

    private var engineKind: PlayerKind? = null

    private val _playbackState = MutableStateFlow<PlayerState>(IdleState)
    val playbackState: StateFlow<PlayerState> = _playbackState.asStateFlow()

    private val _isPlaying = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = _isPlaying.asStateFlow()

    private val _position = MutableStateFlow(0L)
    val position: StateFlow<Long> = _position.asStateFlow()

    private val _duration = MutableStateFlow(0L)
    val duration: StateFlow<Long> = _duration.asStateFlow()

    private val _frozen = MutableStateFlow(false)
    val frozen: StateFlow<Boolean> = _frozen.asStateFlow()

    /** The media of the current session; a new value when the next item starts. */
    val currentMediaKey: StateFlow<String?> = state.asStateFlow()

    /** The full-screen player's item, while it plays (play(screen, …)); null for live TV. */
    private var screen: VideoPlayerScreen? = null

    /** The current engine's ended events, forwarded (ForwardingCollector) while it plays. */
    @JvmField
    val events = MutableSharedFlow<PlaybackEndedEvent>(extraBufferCapacity = 1)

    private val _completions = MutableSharedFlow<PendingCompletion>(extraBufferCapacity = 1)

    /** One value when the full-screen player's item plays to its end. */
    val completions: SharedFlow<PendingCompletion> = _completions.asSharedFlow()

    val controlsVisible = MutableStateFlow(false)
    val audioPanelOpen = MutableStateFlow(false)
    val subtitlePanelOpen = MutableStateFlow(false)
    val settingsPanelOpen = MutableStateFlow(false)

    /** Plays a live channel's URL (StreamUrlProvider.buildLiveUrl) on the live-TV engine. */
    fun play(url: String) {
        screen = null
        start(StreamType.LIVE_TV, url, isStreaming = true, startPositionMs = 0L, title = null)
    }

    /** Plays the full-screen player's item from [startPositionMs] (ContinueWatchingRepo.resumePositionFor). */
    fun play(screen: VideoPlayerScreen, startPositionMs: Long) {
        this.screen = screen
        start(screen.contentType, screen.videoURL, screen.isStreaming, startPositionMs, screen.videoTitle)
    }

    /**
     * Starts a session: the engine for [streamType] plays [url] from [startPositionMs]. A URL
     * that is blank (no account) stops playback instead.
     */
    fun start(streamType: StreamType, url: String, isStreaming: Boolean, startPositionMs: Long, title: String?) {
        if (url.isBlank()) {
            stop()
            return
        }
        viewModelScope.launch {
            SessionStartLambda(this@FlowHandler, streamType, url, isStreaming, startPositionMs, title.orEmpty())
                .invoke(this)
        }
    }

    /**
     * The engine for [streamType]: the current one if it is of the kind the settings choose now,
     * else a new one (the previous engine is released).
     */
    fun engineFor(streamType: StreamType): FlowSource {
        val kind = vodLoader.getPlayerType(streamType)
        val current = activePlayer.value
        if (current != null && kind == engineKind) {
            return current
        }
        current?.release()
        engineKind = kind
        return vodLoader.createPlayer(kind)
    }

    /** Copies [player]'s state into this view model's flows until the next start. */
    suspend fun follow(player: FlowSource) = coroutineScope {
        launch { player.playbackState.collect { _playbackState.value = it } }
        launch { player.isPlaying.collect { _isPlaying.value = it } }
        launch { player.position.collect { _position.value = it } }
        launch { player.duration.collect { _duration.value = it } }
        launch { player.frozenFlow.collect { _frozen.value = it } }
        launch {
            val forward = ForwardingCollector(this@FlowHandler, 0)
            player.events.collect { event -> forward.emit(event) }
        }
        launch {
            // Only the end of the current session's item counts; an event replayed from an
            // earlier one is dropped.
            events.collect { event ->
                val item = screen
                if (item != null && event.sessionId == state.value) {
                    _completions.emit(
                        PendingCompletion(event.sessionId, item.contentCategory, item.streamId, item.videoURL, item.returnTarget)
                    )
                }
            }
        }
    }

    fun togglePlayPause() {
        activePlayer.value?.togglePlayPause()
    }

    fun seekTo(positionMs: Long) {
        activePlayer.value?.seekTo(positionMs)
    }

    fun rewind() {
        activePlayer.value?.rewind()
    }

    fun fastForward() {
        activePlayer.value?.fastForward()
    }

    fun selectAudioTrack(label: String?) {
        activePlayer.value?.selectAudioTrack(label)
    }

    /** The subtitle panel's choice: a track label, or null (its "Off" row). */
    fun dispatch(subtitleLabel: String?) {
        activePlayer.value?.selectSubtitle(subtitleLabel)
    }

    fun toggleSubtitles() {
        activePlayer.value?.toggleLiveTvSubtitle()
    }

    fun setPlaybackSpeed(speed: Float) {
        activePlayer.value?.setPlaybackSpeed(speed)
    }

    fun setScaleMode(mode: ScaleMode) {
        playerSettings.value = mode
        activePlayer.value?.setScaleMode(mode)
    }

    fun retry() {
        activePlayer.value?.retryPlayback()
    }

    /** Stops and clears the current source; the engine is kept for the next start. */
    fun stop() {
        updateJob?.cancel()
        updateJob = null
        activePlayer.value?.stopPlayback()
        _isPlaying.value = false
        _position.value = 0L
        _duration.value = 0L
        _playbackState.value = IdleState
    }

    fun onStop() {
        activePlayer.value?.onStop()
    }

    fun onRestart() {
        activePlayer.value?.onRestart()
    }

    /**
     * Whether the dashboard hides its player for [uiState]: it shows on live TV and on the
     * favourites' live-TV group, but not in the live-TV channel grid. Hiding puts the engine in
     * the background (onStop).
     */
    fun shouldHidePlayer(uiState: MiniPlayerState): Boolean {
        val onTv = uiState.contentType == ContentType.TV
        val onFavoriteChannels = !onTv && uiState.contentType == ContentType.FAVORITES &&
            uiState.selectedCategory?.id == FAVORITE_CHANNELS_ID
        val inChannelGrid = onTv && uiState.tab == HomeTab.CHANNEL_BROWSER &&
            uiState.request.channelType == app.BrowserMode.CHANNEL_GRID
        if ((onTv || onFavoriteChannels) && !inChannelGrid) {
            return false
        }
        activePlayer.value?.onStop()
        return true
    }

    /**
     * Back in the player: closes an open panel, else the controls. Returns false when there was
     * nothing to close, so the screen handles Back itself.
     */
    fun onBackPressed(): Boolean {
        for (panel in listOf(audioPanelOpen, subtitlePanelOpen, settingsPanelOpen)) {
            if (panel.value) {
                panel.value = false
                return true
            }
        }
        if (controlsVisible.value) {
            controlsVisible.value = false
            return true
        }
        return false
    }

    /** The full-screen player's name for [onBackPressed]. */
    fun handleBack(): Boolean = onBackPressed()

    override fun onCleared() {
        updateJob?.cancel()
        activePlayer.value?.release()
        activePlayer.value = null
    }

    companion object {
        /** The favourites' live-TV group (LiveTvViewModel's favourite categories). */
        const val FAVORITE_CHANNELS_ID = -101L
    }
}
