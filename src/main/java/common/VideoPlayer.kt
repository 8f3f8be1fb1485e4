package common

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.ui.PlayerView
import app.core.ActiveState
import app.core.ErrorState
import app.core.ExoPlayerController
import app.core.FlowHandler
import app.core.FlowSource
import app.core.PlaybackOverlayInfo
import app.core.VLCPlayerController
import app.core.VlcLayoutAttacher
import cafe.adriel.voyager.navigator.Navigator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.videolan.libvlc.util.VLCVideoLayout

/**
 * The full-screen player (VideoPlayerScreen): the engine's picture, a spinner while it buffers,
 * its error, and controls ([PlayerControls], [PlayerPanels]) that show on a key and hide after 5 s.
 * With the controls hidden, Centre or Enter plays and pauses and left and right seek 10 s; the
 * media keys always act, the Stop key leaves ([onExit]).
 * Back is the screen's (FlowHandler.handleBack first). The engine goes to the background with the
 * screen and comes back with it.
 */
@Composable
fun VideoPlayer(
    viewModel: FlowHandler,
    overlayInfo: PlaybackOverlayInfo,
    @Suppress("UNUSED_PARAMETER") navigator: Navigator,
    onExit: () -> Unit,
) {
    val engine by viewModel.activePlayer.collectAsState()
    val state by viewModel.playbackState.collectAsState()
    val playing by viewModel.isPlaying.collectAsState()
    val position by viewModel.position.collectAsState()
    val duration by viewModel.duration.collectAsState()
    val controlsVisible by viewModel.controlsVisible.collectAsState()
    val focusRequester = remember { FocusRequester() }
    val lifecycleOwner = LocalLifecycleOwner.current

    DisposableEffect(lifecycleOwner, viewModel) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> viewModel.onRestart()
                Lifecycle.Event.ON_STOP -> viewModel.onStop()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // The player takes the keys again once the controls hide.
    LaunchedEffect(controlsVisible) { if (!controlsVisible) focusRequester.requestFocus() }
    // The controls hide 5 s after the last key, unless a panel is open.
    var lastKey by remember { mutableIntStateOf(0) }
    LaunchedEffect(controlsVisible, lastKey) {
        if (controlsVisible) {
            delay(5_000L)
            if (listOf(viewModel.audioPanelOpen, viewModel.subtitlePanelOpen, viewModel.settingsPanelOpen).none { it.value }) {
                viewModel.controlsVisible.value = false
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .focusRequester(focusRequester)
            .focusable()
            .onPreviewKeyEvent {
                lastKey++
                false
            }
            .onKeyEvent { event ->
                if (event.type != KeyEventType.KeyDown) return@onKeyEvent false
                // While the controls show, the D-pad moves among them; the media keys always act.
                val dpadActs = !viewModel.controlsVisible.value
                viewModel.controlsVisible.value = true
                when (event.key) {
                    Key.MediaPlayPause -> viewModel.togglePlayPause()
                    Key.MediaRewind -> viewModel.rewind()
                    Key.MediaFastForward -> viewModel.fastForward()
                    Key.MediaStop -> onExit()
                    Key.DirectionCenter, Key.Enter -> if (dpadActs) viewModel.togglePlayPause() else return@onKeyEvent false
                    Key.DirectionLeft -> if (dpadActs) viewModel.rewind() else return@onKeyEvent false
                    Key.DirectionRight -> if (dpadActs) viewModel.fastForward() else return@onKeyEvent false
                    Key.DirectionUp, Key.DirectionDown -> if (!dpadActs) return@onKeyEvent false
                    else -> return@onKeyEvent false
                }
                true
            },
    ) {
        EnginePicture(engine)
        when (val current = state) {
            is ActiveState -> if (current.isBuffering) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
            is ErrorState -> Text(current.message, color = Color.White, modifier = Modifier.align(Alignment.Center))
            else -> Unit
        }
        if (controlsVisible) {
            PlayerControls(viewModel, overlayInfo.streamName, playing, position, duration, onExit, Modifier.align(Alignment.BottomStart))
        }
        PlayerPanels(viewModel, state, Modifier.align(Alignment.CenterEnd))
    }
}

/**
 * The picture of the engine [engine] plays on: ExoPlayer's PlayerView, or the VLC layout attached
 * to the engine once. Drawn by [VideoPlayer] and the dashboard's player panel.
 */
@Composable
fun EnginePicture(engine: FlowSource?) {
    val scope = rememberCoroutineScope()
    when (val player = engine) {
        is ExoPlayerController -> AndroidView(
            factory = { PlayerView(it).apply { useController = false } },
            update = { view -> view.player = player.player },
            modifier = Modifier.fillMaxSize(),
        )
        is VLCPlayerController -> AndroidView(
            factory = { VLCVideoLayout(it) },
            update = { layout ->
                if (player.videoLayout !== layout) {
                    scope.launch {
                        VlcLayoutAttacher(player, layout, player.playbackGeneration).attach()
                        player.mediaPlayer?.attachViews(layout, null, true, false)
                    }
                }
            },
            modifier = Modifier.fillMaxSize(),
        )
        else -> Unit
    }
}
