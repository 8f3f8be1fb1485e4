/*
 * Draws the active engine's picture with an info strip along its bottom edge, all inside one Box
 * that toggles fullscreen when clicked. The strip holds the channel name, optional programme lines
 * and an optional control row. The engine is read from flowHandler.activePlayer, so the picture
 * follows whichever player the handler switches to. The caller owns what previous and next do and
 * whether they are enabled.
 */
package app

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.FlowHandler
import app.core.PlaybackOverlayInfo
import common.EnginePicture
import cafe.adriel.voyager.navigator.Navigator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The dashboard's player panel, drawn over the content at the player's bounds: the picture of the
 * engine [flowHandler] plays on (as common.VideoPlayer draws it), the playing channel's name with
 * its programme now and next ([overlayInfo]) over it, and the
 * controls: previous and next channel (when [canGoPrevious] / [canGoNext]) and fullscreen
 * ([onToggleFullscreen]). [focusRequester] makes the panel focusable outside fullscreen.
 */
@Composable
fun ScaledDashboardPlayerPanel(
    flowHandler: FlowHandler,
    overlayInfo: PlaybackOverlayInfo,
    isFullscreen: Boolean,
    showInfo: Boolean,
    focusRequester: FocusRequester?,
    isTouchDevice: Boolean,
    showControls: Boolean,
    onToggleFullscreen: () -> Unit,
    navigator: Navigator,
    streamKey: String?,
    gesturesEnabled: Boolean = false,
    canGoPrevious: Boolean = false,
    canGoNext: Boolean = false,
    onPrevious: () -> Unit = {},
    onNext: () -> Unit = {},
) {
    // Collected as state, so a swap of the active engine recomposes and EnginePicture receives the
    // new one.
    val engine by flowHandler.activePlayer.collectAsState()
    // Without a requester the panel adds no focus modifiers of its own.
    val focus = if (focusRequester != null) Modifier.focusRequester(focusRequester).focusable() else Modifier
    // A click that the icon buttons do not consume toggles fullscreen, the same action as the
    // fullscreen button.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .then(focus)
            .clickable(onClick = onToggleFullscreen)
    ) {
        // The picture is drawn first, so the strip lies over it.
        EnginePicture(engine)
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .background(Color.Black.copy(alpha = 0.5f))
                .padding(8.dp)
        ) {
            // The name is always shown, on one line with an ellipsis.
            Text(overlayInfo.streamName, color = Color.White, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // Programme lines show when showInfo is set or in fullscreen; each line is skipped
            // when its programme is null.
            if (showInfo || isFullscreen) {
                // The start time is shown as local HH:mm, e.g. a 20:05 start reads "Now 20:05
                // News".
                overlayInfo.currentProgramme?.let { Text("Now ${time(it.startTimeMillis)}  ${it.title}", color = Color.White, fontSize = 12.sp, maxLines = 1) }
                overlayInfo.nextProgramme?.let { Text("Next ${time(it.startTimeMillis)}  ${it.title}", color = Color.White, fontSize = 12.sp, maxLines = 1) }
            }
            // Touch devices always get the controls, whatever showControls says.
            if (showControls || isTouchDevice) {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Disabled buttons stay in place but ignore clicks, so the row keeps its
                    // layout at either end of the list.
                    IconButton(onClick = onPrevious, enabled = canGoPrevious) { Icon(Icons.Filled.SkipPrevious, "Previous channel", tint = Color.White) }
                    IconButton(onClick = onNext, enabled = canGoNext) { Icon(Icons.Filled.SkipNext, "Next channel", tint = Color.White) }
                    // While fullscreen the exit icon is shown; the click action is the same in
                    // both states.
                    IconButton(onClick = onToggleFullscreen) {
                        Icon(if (isFullscreen) Icons.Filled.FullscreenExit else Icons.Filled.Fullscreen, "Fullscreen", tint = Color.White)
                    }
                }
            }
        }
    }
}

/**
 * Builds a new formatter on each call, using the default locale and the device time zone, e.g. 0L
 * reads 00:00 only where the zone is UTC.
 */
private fun time(millis: Long): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(millis))
