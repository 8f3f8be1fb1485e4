package common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Audiotrack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ClosedCaption
import androidx.compose.material.icons.filled.Forward10
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay10
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.core.ActiveState
import app.core.DpadKeyHandler
import app.core.FlowHandler
import app.core.KeyEventHandler3
import app.core.KeyEventHandler4
import app.core.PairedAction
import app.core.PlayerState
import kotlinx.coroutines.flow.MutableStateFlow

/** The speeds the speed panel offers (PlaybackSpeedItem rows: "<speed>x", 1.0 "(Normal)"). */
val PLAYBACK_SPEEDS = listOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)

/** A speed row's label: "1.5x", and "1.0x (Normal)". */
fun speedLabel(speed: Float): String = "${speed}x" + if (speed == 1.0f) " (Normal)" else ""

/**
 * The player's control bar (EpgUtils.PlayerControls with CaptionIconComposable and the
 * ScreenLambda icons): the title, Back, "Rewind 10s", play/pause, "Forward 10s", the audio,
 * subtitle and "Playback Speed" buttons that open their panels, and the seek bar between the
 * position and the duration. Play/pause takes the focus when the bar shows; its keys are
 * KeyEventHandler3's (left and right seek 10 s and show the skip label, "+20 sec" on a second
 * press; up goes to Back, down to Audio), the Audio button's KeyEventHandler4's (up to
 * play/pause, right to Subtitles). The skip label (SkipLabelContent) goes with the bar.
 */
@Composable
fun PlayerControls(
    viewModel: FlowHandler,
    title: String,
    playing: Boolean,
    position: Long,
    duration: Long,
    onExit: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val playFocus = remember { FocusRequester() }
    val backFocus = remember { FocusRequester() }
    val audioFocus = remember { FocusRequester() }
    val subtitlesFocus = remember { FocusRequester() }
    val speedFocus = remember { FocusRequester() }
    var skipLabel by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) { runCatching { playFocus.requestFocus() } }
    Column(modifier.fillMaxWidth().background(Color(0xAA000000)).padding(horizontal = 24.dp, vertical = 12.dp)) {
        Text(title, color = Color.White)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(clock(position), color = Color.White)
            Slider(
                value = position.coerceIn(0L, duration.coerceAtLeast(0L)).toFloat(),
                onValueChange = { viewModel.seekTo(it.toLong()) },
                valueRange = 0f..duration.coerceAtLeast(1L).toFloat(),
                enabled = duration > 0L,
                modifier = Modifier.weight(1f).padding(horizontal = 12.dp),
            )
            Text(clock(duration), color = Color.White)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            ControlButton(Icons.AutoMirrored.Filled.ArrowBack, "Back", onExit, Modifier.focusRequester(backFocus))
            ControlButton(Icons.Filled.Replay10, "Rewind 10s", viewModel::rewind)
            ControlButton(
                if (playing) Icons.Filled.Pause else Icons.Filled.PlayArrow, if (playing) "Pause" else "Play",
                viewModel::togglePlayPause,
                Modifier.focusRequester(playFocus).onPreviewKeyEvent {
                    KeyEventHandler3(
                        backFocus, true, audioFocus, true, subtitlesFocus, speedFocus,
                        viewModel::rewind, skipLabel, { label: Any? -> skipLabel = label as String? }, viewModel::fastForward,
                    ).invoke(it) as Boolean
                },
            )
            ControlButton(Icons.Filled.Forward10, "Forward 10s", viewModel::fastForward)
            // Not live here: up goes to play/pause, and Subtitles is always there to go right to.
            ControlButton(
                Icons.Filled.Audiotrack, "Audio", { openPanel(viewModel, viewModel.audioPanelOpen) },
                Modifier.focusRequester(audioFocus).onPreviewKeyEvent {
                    KeyEventHandler4(false, backFocus, playFocus, true, subtitlesFocus, speedFocus).invoke(it) as Boolean
                },
            )
            ControlButton(
                Icons.Filled.ClosedCaption, "Subtitles", { openPanel(viewModel, viewModel.subtitlePanelOpen) },
                Modifier.focusRequester(subtitlesFocus),
            )
            ControlButton(
                Icons.Filled.Speed, "Playback Speed", { openPanel(viewModel, viewModel.settingsPanelOpen) },
                Modifier.focusRequester(speedFocus),
            )
            skipLabel?.let {
                Text(
                    it, color = Color.White, fontWeight = FontWeight.Bold,
                    modifier = Modifier.background(Color(0xB3000000), RoundedCornerShape(4.dp)).padding(horizontal = 16.dp, vertical = 8.dp),
                )
            }
        }
    }
}

@Composable
private fun ControlButton(icon: ImageVector, label: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(icon, contentDescription = label, tint = Color.White, modifier = Modifier.size(32.dp))
    }
}

/** Opens one panel; the others close (Back closes it again: FlowHandler.onBackPressed). */
private fun openPanel(viewModel: FlowHandler, panel: MutableStateFlow<Boolean>) {
    for (each in listOf(viewModel.audioPanelOpen, viewModel.subtitlePanelOpen, viewModel.settingsPanelOpen)) {
        each.value = each === panel
    }
}

/**
 * The open panel on the right, if any: "Audio" ("Auto", "Disable" and the engine's tracks),
 * "Subtitles" ("Off" and the tracks) or "Playback Speed"; the engine's current choice is checked
 * (SelectableOptionContent, PlaybackSpeedItem). A choice goes to the engine and closes the panel:
 * an audio or subtitle row's click is PairedAction's and its keys DpadKeyHandler's (mode 0 audio,
 * 1 subtitles: centre or Enter chooses, up and down move along the rows, left closes).
 */
@Composable
fun PlayerPanels(viewModel: FlowHandler, state: PlayerState, modifier: Modifier = Modifier) {
    val audioOpen by viewModel.audioPanelOpen.collectAsState()
    val subtitlesOpen by viewModel.subtitlePanelOpen.collectAsState()
    val speedOpen by viewModel.settingsPanelOpen.collectAsState()
    val active = state as? ActiveState ?: ActiveState()
    when {
        // "Auto" is "" and "Disable" null (SelectableOptionContent).
        audioOpen -> OptionPanel(
            "Audio", listOf("Auto" to "", "Disable" to null) + active.audioTracks.map { it to it },
            active.audioLabel, viewModel.audioPanelOpen, modifier, viewModel, AUDIO,
        )

        subtitlesOpen -> OptionPanel(
            "Subtitles", listOf<Pair<String, String?>>("Off" to null) + active.subtitleTracks.map { it to it },
            active.subtitleLabel, viewModel.subtitlePanelOpen, modifier, viewModel, SUBTITLES,
        )

        speedOpen -> OptionPanel(
            "Playback Speed", PLAYBACK_SPEEDS.map { speedLabel(it) to it.toString() }, active.speed.toString(),
            viewModel.settingsPanelOpen, modifier, viewModel, SPEED,
        )
    }
}

/** OptionPanel's modes: DpadKeyHandler's and PairedAction's 0 and 1, and the speed panel. */
private const val AUDIO = 0
private const val SUBTITLES = 1
private const val SPEED = 2

@Composable
private fun OptionPanel(
    title: String,
    options: List<Pair<String, String?>>,
    selected: String?,
    open: MutableStateFlow<Boolean>,
    modifier: Modifier,
    viewModel: FlowHandler,
    mode: Int,
) {
    val rows = remember(options.size) { options.indices.associateWith { FocusRequester() } }
    val close: () -> Unit = { open.value = false }
    LaunchedEffect(Unit) { runCatching { rows.getValue(0).requestFocus() } }
    Box(modifier.fillMaxHeight().width(280.dp).background(Color(0xEE111111)).padding(16.dp)) {
        LazyColumn {
            item { Text(title, color = Color.White, modifier = Modifier.padding(bottom = 8.dp)) }
            itemsIndexed(options) { index, (label, value) ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .focusRequester(rows.getValue(index))
                        .then(
                            if (mode == SPEED) Modifier else Modifier.onPreviewKeyEvent { event ->
                                DpadKeyHandler(viewModel, value, close, index, rows, rows.getValue(0), options.map { it.second }, mode)
                                    .invoke(event)
                            },
                        )
                        .clickable {
                            if (mode == SPEED) {
                                viewModel.setPlaybackSpeed(value!!.toFloat())
                                close()
                            } else {
                                PairedAction(viewModel, value, close, mode).invoke()
                            }
                        }
                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(label, color = Color.White, modifier = Modifier.weight(1f))
                    if (value == selected) Icon(Icons.Filled.Check, contentDescription = "Selected", tint = Color.White)
                }
            }
        }
    }
}

/** h:mm:ss, or m:ss under an hour. */
fun clock(ms: Long): String {
    val total = ms.coerceAtLeast(0L) / 1000
    val h = total / 3600
    val m = total % 3600 / 60
    val s = total % 60
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
}
