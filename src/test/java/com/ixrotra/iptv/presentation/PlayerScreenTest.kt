/*
 * Exercises the full-screen player and Continue Watching on the real app, with content synced from
 * a fresh server per test and a Voyager Navigator rooted at DashboardScreen. Tests push
 * VideoPlayerScreen directly or open titles from the dashboard. player() then digs the screen's
 * FlowHandler out of its view-model store, and that handler is both driven and watched:
 * togglePlayPause and seekTo go in, isPlaying, position, duration, playbackState and the engine
 * controller come out. awaitThat is the shared wait: it advances the main looper in 50 ms steps,
 * lets Compose settle and sleeps briefly, and fails after 20 s with a message naming what never
 * happened. Saved positions are then checked through the dashboard's tiles, the resume dialog and
 * the app database from Koin.
 */
package com.ixrotra.iptv.presentation

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.input.key.Key
import androidx.lifecycle.ViewModelStoreOwner
import androidx.media3.common.C
import app.core.ActiveState
import app.core.AppDatabase
import app.core.ContinueWatchingRepo
import app.core.ExoPlayerController
import app.core.FlowHandler
import app.core.PlayerKind
import app.core.StreamType
import app.core.VLCPlayerController
import cafe.adriel.voyager.androidx.AndroidScreenLifecycleOwner
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.ixrotra.iptv.data.model.local.PlayerModel
import com.ixrotra.iptv.presentation.screens.dashboard.DashboardScreen
import com.ixrotra.iptv.presentation.screens.player.VideoPlayerScreen
import host.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.TimeUnit

/**
 * The full-screen player and Continue Watching on the real app (MyApplication, its Koin module,
 * the dashboard) with content synced from the stand-in server, which serves each movie and episode
 * as a 24 s MP4 of silent audio. The engines play it as the settings choose; positions move
 * through the engine's own seeks (the controls, or FlowHandler.seekTo), with ExoPlayer paused
 * first where a test needs them exact.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class PlayerScreenTest {
    /**
     * A bare ComponentActivity hosts the content; setUp composes the navigator itself instead of
     * launching the app's activity.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val server = StandInServer()
    /**
     * A getter, so each use reads Koin's current global context.
     */
    private val koin get() = GlobalContext.get()
    private lateinit var navigator: Navigator
    private val moviePath = "/movie/demo/demo1234/5001.mp4"
    /**
     * The trailing slash is trimmed so exactly one slash joins the address and the path, which
     * starts with one.
     */
    private val movieUrl get() = server.address.trimEnd('/') + moviePath

    @Before
    fun setUp() {
        StandInServer.pointAppAt("${server.address}/")
        // Signs in and syncs movies and series, so the dashboard has titles and the movie with
        // stream id 5001 exists in the catalogue.
        StandInServer.signInAndSync { exportMovies(); exportSeries() }
        compose.setContent {
            Navigator(DashboardScreen()) { navigator = it; CurrentScreen() }
        }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Each poll moves the main looper's clock on by 50 ms, waits for Compose to go idle and sleeps
     * 10 ms of real time for work on other threads. The check throws with the named event once 20
     * 000 ms of wall time pass without the condition holding.
     */
    private fun awaitThat(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "never happened: $what" }
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            Thread.sleep(10)
        }
    }

    private fun awaitText(text: String) = awaitThat("\"$text\" shows") {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Counts logged requests whose line starts with this method and exact path; the trailing space
     * stops a longer path with the same prefix from counting.
     */
    private fun requestsOf(path: String) = server.requests.toList().count { it.startsWith("GET $path ") }

    /** The player view model of the screen on top (the screen's own, as koinViewModel made it). */
    private fun player(): FlowHandler {
        var handler: FlowHandler? = null
        awaitThat("the player starts an engine") {
            // Voyager keeps one lifecycle owner per screen, and its view-model store holds the
            // screen's view models under opaque keys. The scan takes the first store entry that is
            // a FlowHandler.
            val owner = AndroidScreenLifecycleOwner.get(navigator.lastItem) as ViewModelStoreOwner
            val store = owner.viewModelStore
            handler = store.keys().firstNotNullOfOrNull { store[it] as? FlowHandler }
            // The handler can exist before it starts an engine, so the wait also requires an
            // active player.
            handler?.activePlayer?.value != null
        }
        // The loop ends only once handler is non-null with an active player, so the non-null
        // assertion holds here.
        return handler!!
    }

    private fun back() {
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        // Waits for Compose after each press, so the next check in leavePlayer sees the result.
        compose.waitForIdle()
    }

    /** Back closes the controls, then leaves the player. */
    private fun leavePlayer() {
        // Repeats until the navigator's top is no longer a player, so it needs no assumption about
        // whether the controls were shown.
        while (navigator.lastItem is VideoPlayerScreen) back()
    }

    /** The ExoPlayer engine of [handler] once it plays what it was given, with its duration. */
    private fun loadedMovie(handler: FlowHandler): ExoPlayerController {
        // 24 000 ms is the length of the served file, so a known duration means the engine parsed
        // it.
        awaitThat("the engine plays the file, its duration known") { handler.isPlaying.value && handler.duration.value == 24_000L }
        return handler.activePlayer.value as ExoPlayerController
    }

    /** [loadedMovie], paused (play/pause) and taken back to 0 s. */
    private fun pausedAtStart(handler: FlowHandler): ExoPlayerController {
        val exo = loadedMovie(handler)
        // Both calls run on the UI thread, where the ExoPlayer instance is accessed. Pausing
        // before the seek keeps the position from moving on.
        compose.runOnUiThread { handler.togglePlayPause(); handler.seekTo(0L) }
        // Reads the position from the engine itself, not from the handler's flow, so the seek
        // really reached ExoPlayer.
        awaitThat("paused at 0 s") { !handler.isPlaying.value && exo.player.currentPosition == 0L }
        return exo
    }

    @Test
    fun continueWatchingResumesRestartsAndRemovesAMoviePlayedPartWay() {
        awaitText("Movie")
        compose.onNodeWithText("Movie").performClick()
        awaitText("Action")
        compose.onNodeWithText("Continue Watching").assertDoesNotExist()

        // Iron Harbor played part-way: the D-pad, the control bar, the seek bar and the panels
        // drive the ExoPlayer engine.
        compose.runOnUiThread { navigator.push(VideoPlayerScreen(movieUrl, "Iron Harbor", streamId = 5001L)) }
        var handler = player()
        var exo = pausedAtStart(handler)
        // Paused at 0, the first Right seeks exactly 10 000 ms.
        compose.onRoot().performKeyInput { pressKey(Key.DirectionRight) }
        awaitThat("Right seeks 10 s on") { exo.player.currentPosition == 10_000L }
        // With the bar up, play/pause (focused) seeks on left and right too, and its skip label
        // grows while the direction stays (KeyEventHandler3).
        compose.onRoot().performKeyInput { pressKey(Key.DirectionRight) }
        awaitThat("play/pause's right") { exo.player.currentPosition == 20_000L }
        compose.onRoot().performKeyInput { pressKey(Key.DirectionLeft); pressKey(Key.DirectionLeft) }
        awaitThat("play/pause's left, twice") { exo.player.currentPosition == 0L }
        // From 20 s, two Lefts of 10 s each reach 0, and the label shows the running sum of the
        // held direction, -20.
        compose.onNodeWithText("-20 sec").assertExists()
        compose.onNodeWithContentDescription("Forward 10s").performClick()
        awaitThat("Forward 10s") { exo.player.currentPosition == 10_000L }
        compose.onNodeWithContentDescription("Rewind 10s").performClick()
        awaitThat("Rewind 10s") { exo.player.currentPosition == 0L }
        // The seek bar's value is in milliseconds: 12 000 is half of the 24 000 ms file.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(12_000f) }
        awaitThat("the seek bar seeks") { exo.player.currentPosition == 12_000L && handler.position.value == 12_000L }
        compose.onNodeWithText("0:12").assertExists()
        // The bar's labels show the position and the duration, 0:12 and 0:24.
        compose.onNodeWithText("0:24").assertExists()

        compose.onNodeWithContentDescription("Playback Speed").performClick()
        compose.onNodeWithText("1.0x (Normal)").assertExists()
        compose.onNodeWithText("1.5x").performClick()
        awaitThat("the speed reaches the engine") { exo.player.playbackParameters.speed == 1.5f }
        compose.onNodeWithContentDescription("Audio").performClick()
        compose.onNodeWithText("Auto").assertExists()
        // The panel's keys (DpadKeyHandler): down from "Auto", then centre chooses "Disable".
        compose.onRoot().performKeyInput { pressKey(Key.DirectionDown); pressKey(Key.DirectionCenter) }
        compose.onNodeWithText("Auto").assertDoesNotExist()
        // Choosing Disable turns audio off by adding the audio track type to the engine's disabled
        // types, not by selecting a track.
        assertTrue(C.TRACK_TYPE_AUDIO in exo.player.trackSelectionParameters.disabledTrackTypes)
        compose.onNodeWithContentDescription("Subtitles").performClick()
        compose.onNodeWithText("Off").performClick()
        assertTrue(C.TRACK_TYPE_TEXT in exo.player.trackSelectionParameters.disabledTrackTypes)
        leavePlayer()

        // Its tile under Continue Watching, half watched.
        awaitText("Continue Watching")
        compose.onNodeWithText("Continue Watching").performClick()
        awaitThat("the tile's progress bar") {
            // The tile's bar is the saved fraction: 12 000 / 24 000 ms = 0.5, and exactly one such
            // bar is expected.
            compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo(0.5f, 0f..1f))).fetchSemanticsNodes().size == 1
        }

        // Watch From Beginning starts at 0, Resume where it was left (each then plays on).
        compose.onNodeWithText("Iron Harbor").performClick()
        awaitText("Resume Playback")
        compose.onNodeWithTag("resume_dialog_watch_from_beginning").performClick()
        handler = player()
        exo = handler.activePlayer.value as ExoPlayerController
        // Watch From Beginning starts at 0, and playing on for under a second keeps the position
        // below 1 000 ms.
        assertTrue(exo.player.currentPosition < 1_000L)
        leavePlayer()
        awaitText("Iron Harbor")
        compose.onNodeWithText("Iron Harbor").performClick()
        awaitText("Resume Playback")
        compose.onNodeWithText("Resume").performClick()
        handler = player()
        exo = handler.activePlayer.value as ExoPlayerController
        // Resume starts at the saved 12 000 ms; the window allows the second of play that follows.
        awaitThat("the engine starts at 12 s") { exo.player.currentPosition in 12_000L until 13_000L }
        leavePlayer()

        // Removed from the list.
        awaitText("Iron Harbor")
        // A long press, not a click, opens the removal prompt.
        compose.onNodeWithText("Iron Harbor").performTouchInput { longClick() }
        awaitText("Remove from Continue Watching?")
        compose.onNodeWithText("Remove").performClick()
        // With its only item removed, the whole Continue Watching category disappears.
        awaitThat("the category goes") { compose.onAllNodesWithText("Continue Watching").fetchSemanticsNodes().isEmpty() }
    }

    /** Played past 95 %, a movie is marked watched and leaves Continue Watching. */
    @Test
    fun aMoviePlayedPast95PercentIsWatchedAndLeavesTheList() {
        val database = koin.get<AppDatabase>()
        awaitText("Movie")
        compose.onNodeWithText("Movie").performClick()
        compose.runOnUiThread { navigator.push(VideoPlayerScreen(movieUrl, "Iron Harbor", streamId = 5001L)) }
        var handler = player()
        pausedAtStart(handler)
        // 6 000 of 24 000 ms is a quarter, below the watched threshold, so the movie stays in
        // Continue Watching with a 0.25 bar.
        compose.runOnUiThread { handler.seekTo(6_000L) }
        awaitThat("the position reaches the screen") { handler.position.value == 6_000L }
        leavePlayer()
        awaitText("Continue Watching")

        compose.onNodeWithText("Continue Watching").performClick()
        awaitThat("the tile") { compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo(0.25f, 0f..1f))).fetchSemanticsNodes().size == 1 }
        compose.onNodeWithText("Iron Harbor").performClick()
        awaitText("Resume Playback")
        compose.onNodeWithText("Resume").performClick()
        handler = player()
        loadedMovie(handler)
        // 23 000 / 24 000 ms is about 95.8 %, past the 95 % threshold, so the movie is recorded as
        // watched.
        compose.runOnUiThread { handler.seekTo(23_000L) }
        awaitThat("the movie is marked watched") { database.watchedItemBox.value.all.any { it.streamId == 5001L } }
        leavePlayer()
        awaitThat("it leaves Continue Watching") {
            // The item must leave both the database and the dashboard's category.
            database.continueWatchingBox().all.isEmpty() &&
                compose.onAllNodesWithText("Continue Watching").fetchSemanticsNodes().isEmpty()
        }
    }

    /**
     * From a series' details, an episode played part-way shows its progress bar in its season's
     * row, one played past 95 % its watched mark.
     */
    @Test
    fun episodeRowsShowTheirProgressAndWatchedMarks() {
        // Opens an episode by its row text and takes the ContinueWatchingRepo from the same
        // view-model store as the player. It then pauses at 0, seeks to toMs and leaves only once
        // the repo's position and the caller's extra condition hold.
        fun playEpisode(title: String, id: Long, toMs: Long, done: () -> Boolean) {
            awaitThat("$title shows") { compose.onAllNodesWithText(title, substring = true).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(title, substring = true).performClick()
            val handler = player()
            val store = (AndroidScreenLifecycleOwner.get(navigator.lastItem) as ViewModelStoreOwner).viewModelStore
            val progress = store.keys().firstNotNullOf { store[it] as? ContinueWatchingRepo }
            pausedAtStart(handler)
            compose.runOnUiThread { handler.seekTo(toMs) }
            // The screen's own position (what it saves as it closes) has reached it.
            awaitThat("$title reaches ${toMs / 1000} s") { progress.lastPosition == toMs && done() }
            leavePlayer()
        }
        val database = koin.get<AppDatabase>()
        awaitText("Series")
        compose.onNodeWithText("Series").performClick()
        awaitText("Harbor Police")
        compose.onNodeWithText("Harbor Police").performClick()
        // 12 000 of 24 000 ms leaves Low Tide half watched, which the check below expects as a 0.5
        // bar in its row.
        playEpisode("Low Tide", 7001102L, 12_000L) { true }
        // 23 000 ms is past 95 % of the file, so the extra condition waits for The Manifest's
        // watched record before leaving.
        playEpisode("The Manifest", 7001103L, 23_000L) { database.watchedItemBox.value.all.any { it.streamId == 7001103L } }
        awaitThat("Low Tide's progress bar") {
            compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo(0.5f, 0f..1f))).fetchSemanticsNodes().size == 1
        }
        awaitText("Watched")
    }

    /**
     * With VLC chosen for VOD, the controls and panels drive libVLC's stand-in, and Resume starts it
     * where it was left; a stream the server refuses (403: an expired account) shows the error once
     * the engine's three retries fail.
     */
    @Test
    fun theVlcEngineTakesTheControlsAndShowsARefusedStream() {
        // The engine is chosen from this setting when the player screen starts, so it must be
        // stored before the push.
        koin.get<AppDatabase>().playerDao().put(PlayerModel(playerType = PlayerKind.VLC_PLAYER))
        awaitText("Movie")
        compose.runOnUiThread { navigator.push(VideoPlayerScreen(movieUrl, "Iron Harbor", streamId = 5001L)) }
        val handler = player()
        val vlc = handler.activePlayer.value as VLCPlayerController
        awaitThat("VLC plays") { handler.isPlaying.value }
        compose.onRoot().performKeyInput { pressKey(Key.DirectionCenter) }
        awaitThat("Centre pauses") { !handler.isPlaying.value }
        compose.onNodeWithContentDescription("Forward 10s").performClick()
        awaitThat("VLC seeks 10 s on") { vlc.mediaPlayer?.time == 10_000L }
        compose.onNodeWithContentDescription("Playback Speed").performClick()
        compose.onNodeWithText("2.0x").performClick()
        // Checks the rate both in libVLC and in the state the controls draw from, whose
        // ActiveState carries the speed.
        awaitThat("the rate") { vlc.mediaPlayer?.rate == 2.0f && (handler.playbackState.value as ActiveState).speed == 2.0f }
        compose.onNodeWithContentDescription("Audio").performClick()
        compose.onNodeWithText("Auto").performClick()
        awaitThat("automatic audio") { (handler.playbackState.value as ActiveState).audioLabel == "" }
        compose.onNodeWithContentDescription("Audio").performClick()
        compose.onNodeWithText("Disable").performClick()
        awaitThat("audio off") { (handler.playbackState.value as ActiveState).audioLabel == null }
        leavePlayer()

        // Resume starts libVLC at the saved position (its media's :start-time); the controls show it.
        compose.onNodeWithText("Movie").performClick()
        awaitText("Continue Watching")
        compose.onNodeWithText("Continue Watching").performClick()
        awaitText("Iron Harbor")
        compose.onNodeWithText("Iron Harbor").performClick()
        awaitText("Resume Playback")
        compose.onNodeWithText("Resume").performClick()
        // The saved position is the 10 000 ms reached by Forward 10s while paused; player() is
        // called on each poll because a new screen replaces the old one.
        awaitThat("the controls show VLC starting at 10 s") { player().position.value == 10_000L }
        leavePlayer()

        // The same movie under another account's path, which the server answers with a refusal.
        val refused = "/movie/expired/expired1/5001.mp4"
        compose.runOnUiThread { navigator.push(VideoPlayerScreen(server.address.trimEnd('/') + refused, "Iron Harbor", streamId = 5001L)) }
        awaitText("Playback error - max retries reached")
        // 4 requests: the first attempt plus the engine's three retries, after which the error
        // shows.
        assertEquals(4, requestsOf(refused))
    }

    /** A live stream that stays buffering without progress is reloaded (ExoPlayer's StallWatchdog). */
    @Test
    fun aStalledStreamReloads() {
        awaitText("Movie")
        val live = server.address.trimEnd('/') + "/live/demo/demo1234/101.m3u8"
        compose.runOnUiThread {
            // Marked as streaming live TV, so the ExoPlayer engine handles it as a live stream.
            navigator.push(VideoPlayerScreen(live, "World News 24", isStreaming = true, contentType = StreamType.LIVE_TV))
        }
        val exo = player().activePlayer.value as ExoPlayerController
        awaitThat("the watchdog reloads the stream") {
            // Requires both a retry count above zero and the controller's own log line, so the
            // reload came from the stall watchdog. ShadowLog captures Android Log calls under
            // Robolectric.
            exo.retryCount >= 1 && ShadowLog.getLogsForTag("ExoPlayerController").any { "stall watchdog" in it.msg }
        }
    }
}
