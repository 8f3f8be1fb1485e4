/*
 * Plays one video through FlowHandler and records watch progress in ContinueWatchingRepo while it
 * runs. On first composition the resume position is read and handed to play, and every change in
 * the collected position or duration is forwarded as progress. A VOD item is marked watched past a
 * share threshold. Each completion from the player is saved: success pops the screen, and failure
 * shows a retry dialog. The shared sessionState decides whether the dispose handler still writes
 * progress, so every exit path that has already saved sets it to MANUAL_EXIT before popping.
 */
package com.ixrotra.iptv.presentation.screens.player

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import app.core.AppPreferences
import app.core.ContinueWatchingRepo
import app.core.ContentType
import app.core.FlowHandler
import common.ItemReturnTarget
import app.core.PendingCompletion
import app.core.PlaybackOverlayInfo
import common.ReturnFocusRequest
import common.ReturnTarget
import app.core.SessionState
import app.core.StartPosition
import app.core.StreamType
import common.VideoPlayer

/**
 * The screen's fields describe the item being played, and the whole instance is passed as
 * `this@VideoPlayerScreen` to the repository and player calls below.
 */
data class VideoPlayerScreen(
    val videoURL: String,
    val videoTitle: String,
    val isStreaming: Boolean = false,
    val contentType: StreamType = StreamType.VOD,
    val posterUrl: String = "",
    val contentCategory: ContentType = ContentType.MOVIES,
    val streamId: Long = 0L,
    val seriesId: Long = 0L,
    val seasonNumber: Int = 0,
    val startMode: StartPosition = StartPosition.DEFAULT,
    val returnTarget: ReturnTarget? = null,
) : Screen {

    @Composable
    override fun Content() {
        val videoPlayerViewModel = koinViewModel<FlowHandler>()
        val continueWatchingRepository = koinViewModel<ContinueWatchingRepo>()
        val preferences = koinInject<AppPreferences>()
        val navigator = LocalNavigator.currentOrThrow
        val scope = rememberCoroutineScope()

        val position by videoPlayerViewModel.position.collectAsState()
        val duration by videoPlayerViewModel.duration.collectAsState()
        // Stays ACTIVE until a manual exit or a saved completion, and gates both the completion
        // collector and the progress save on dispose.
        var sessionState by remember { mutableStateOf(SessionState.ACTIVE) }
        // The onDispose lambda is created once per currentMediaKey, so it reads the state through
        // this holder to see the latest sessionState rather than the value at creation.
        val latestSessionState by rememberUpdatedState(sessionState)
        var errorMessage by remember { mutableStateOf<String?>(null) }
        var pendingCompletion by remember { mutableStateOf<PendingCompletion?>(null) }
        var saveErrorMessage by remember { mutableStateOf<String?>(null) }
        var isSaveRetrying by remember { mutableStateOf(false) }
        // Guards startSession so it runs only once per screen, on the first update with a nonzero
        // duration.
        var progressReported by remember { mutableStateOf(false) }

        // Restarts on every position or duration change; updateProgress runs each time, even while
        // duration is still 0 and before startSession.
        LaunchedEffect(position, duration) {
            if (!progressReported && duration > 0L) {
                progressReported = true
                continueWatchingRepository.startSession(this@VideoPlayerScreen)
            }
            continueWatchingRepository.updateProgress(position, duration)
        }

        // A VOD item counts as watched once 95 % of it has played (MultiStepCoroutine): marked
        // once per screen.
        var markedWatched by remember { mutableStateOf(false) }
        LaunchedEffect(position, duration) {
            // The duration check keeps the float division from producing Infinity or NaN; for
            // example, a duration of 1000 and a position of 950 give 0.95, which the threshold is
            // compared against.
            if (!markedWatched && !isStreaming && contentType == StreamType.VOD && duration > 0L && position > 0L &&
                position.toFloat() / duration >= ContinueWatchingRepo.WATCHED_SHARE
            ) {
                markedWatched = true
                continueWatchingRepository.markWatched(contentCategory, streamId, videoURL)
            }
        }

        // Fetches the resume position before starting playback, so play receives it directly
        // instead of seeking later.
        LaunchedEffect(videoURL) {
            val resumePosition = continueWatchingRepository.resumePositionFor(this@VideoPlayerScreen)
            videoPlayerViewModel.play(this@VideoPlayerScreen, resumePosition)
        }

        // Saves progress when playback completes; on failure the user is asked to retry
        LaunchedEffect(Unit) {
            // Collects for as long as the screen is composed; completions that arrive after an
            // exit or during a retry are dropped by the check below.
            videoPlayerViewModel.completions.collect { completion ->
                errorMessage = null
                if (sessionState != SessionState.ACTIVE || isSaveRetrying) return@collect
                val didSave = continueWatchingRepository.saveCompletion(this@VideoPlayerScreen, completion, preferences)
                if (didSave) {
                    // Set before popping so the dispose handler skips saveProgress and does not
                    // write progress over the saved completion.
                    sessionState = SessionState.MANUAL_EXIT
                    navigator.pop()
                } else {
                    // Kept so the Retry button can resubmit the same completion.
                    pendingCompletion = completion
                    saveErrorMessage = "Your progress could not be saved."
                }
            }
        }

        val currentMediaKey by videoPlayerViewModel.currentMediaKey.collectAsState()
        // onDispose runs both when currentMediaKey changes and when the screen leaves composition,
        // and saves progress only while the session is still ACTIVE.
        DisposableEffect(currentMediaKey) {
            onDispose {
                if (latestSessionState == SessionState.ACTIVE) {
                    continueWatchingRepository.saveProgress(this@VideoPlayerScreen, position, duration)
                }
            }
        }

        // Shared by the back handler and the player; setting MANUAL_EXIT stops the dispose
        // handler's saveProgress, and the focus request goes out after the pop.
        val onExit: () -> Unit = {
            if (sessionState == SessionState.ACTIVE) {
                sessionState = SessionState.MANUAL_EXIT
            }
            navigator.pop()
            val target = returnTarget
            if (target is ItemReturnTarget) {
                // Asks the previous screen to focus the item playback was started from
                AppPreferences.prepareReturnFocus()
                // System.nanoTime() stamps each request, so two requests for the same item still
                // differ in their first field.
                preferences.returnFocus.value = ReturnFocusRequest(System.nanoTime(), target.itemId)
            }
        }

        // Back is handled in order: the open save-failure dialog first, then the player's own
        // handleBack, and only when that returns false, a full exit.
        BackHandler {
            if (saveErrorMessage != null) {
                // Leaving from the dialog does not change sessionState, so if it is still ACTIVE
                // the dispose handler still calls saveProgress.
                saveErrorMessage = null
                navigator.pop()
            } else if (!videoPlayerViewModel.handleBack()) {
                onExit()
            }
        }

        Box(modifier = Modifier.fillMaxSize()) {
            VideoPlayer(
                videoPlayerViewModel,
                PlaybackOverlayInfo(videoTitle, posterUrl, null, null, false),
                navigator = navigator,
                onExit = onExit,
            )

            if (saveErrorMessage != null) {
                // Shown only after a completion failed to save; dismissing it, like Exit, leaves
                // the screen without retrying.
                AlertDialog(
                    onDismissRequest = {
                        saveErrorMessage = null
                        navigator.pop()
                    },
                    confirmButton = {
                        val completion = pendingCompletion
                        Button(
                            onClick = {
                                if (!isSaveRetrying && completion != null) {
                                    saveErrorMessage = null
                                    // Runs in the composition's coroutine scope, so the retry is
                                    // cancelled if the screen leaves composition; isSaveRetrying
                                    // blocks both repeat clicks and the completion collector.
                                    scope.launch {
                                        isSaveRetrying = true
                                        val didSave = continueWatchingRepository.saveCompletion(
                                            this@VideoPlayerScreen,
                                            completion,
                                            preferences,
                                        )
                                        isSaveRetrying = false
                                        if (didSave) {
                                            pendingCompletion = null
                                            sessionState = SessionState.MANUAL_EXIT
                                            navigator.pop()
                                        } else {
                                            // pendingCompletion is kept on failure, so the
                                            // reopened dialog can retry the same completion again.
                                            saveErrorMessage = "Your progress could not be saved."
                                        }
                                    }
                                }
                            },
                            enabled = !isSaveRetrying,
                        ) {
                            Text("Retry")
                        }
                    },
                    dismissButton = {
                        TextButton(
                            onClick = {
                                saveErrorMessage = null
                                navigator.pop()
                            },
                        ) {
                            Text("Exit")
                        }
                    },
                    title = { Text("Save failed") },
                    text = {
                        Column {
                            Text("Your progress could not be saved.")
                            if (isSaveRetrying) {
                                Row(
                                    modifier = Modifier.padding(top = 8.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    CircularProgressIndicator(modifier = Modifier.padding(end = 8.dp))
                                    Text("Retrying…")
                                }
                            }
                        }
                    },
                )
            }
        }
    }
}
