package com.ixrotra.iptv.presentation

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.unit.dp
import app.core.channelProgramsFlow
import kotlinx.coroutines.flow.first
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.requestFocus
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.AnnotatedString
import app.core.BoxStoreGlobal
import app.core.EpgUpdateManager
import app.core.PinManager
import app.core.PlayerKind
import app.core.PlayerStartupViewModel
import app.core.PromptFrequency
import app.core.RemoteConfigHolder
import app.core.UnlockStep
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.ixrotra.iptv.data.model.local.LiveTvModel
import com.ixrotra.iptv.data.model.local.MovieModel
import com.ixrotra.iptv.data.model.local.MyObjectBox
import com.ixrotra.iptv.data.model.local.SeriesModel
import com.ixrotra.iptv.presentation.screens.dashboard.DashboardScreen
import host.StandInServer
import kotlinx.coroutines.runBlocking
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The dashboard on the real app (MyApplication and its Koin module) with content synced from the
 * stand-in server (stubs/iptv-server) by the app's own sync: the side menu, the first live-TV
 * category's channels from the store, another category's, then one of them playing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class DashboardScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val server = StandInServer()

    @Before
    fun setUp() {
        // base_url points at the server before the app first builds its Retrofit; proxy_url too,
        // the live streams' base for ExoPlayer.
        StandInServer.pointAppAt("${server.address}/")
        val config = RemoteConfigHolder.remoteConfig
        // The server offers VLC for VOD only (Remote Config player_config).
        val playerConfig = """{"vod":{"default":"EXO_PLAYER","available":["EXO_PLAYER","VLC_PLAYER"]},""" +
            """"live_tv":{"default":"EXO_PLAYER","available":["EXO_PLAYER"]}}"""
        val task = config.setDefaultsAsync(config.all.mapValues { it.value.asString() } + ("proxy_url" to server.address) + ("player_config" to playerConfig))
        while (!task.isComplete) shadowOf(Looper.getMainLooper()).idle()

        StandInServer.signInAndSync { exportLiveTv(); exportMovies(); exportSeries(); syncEpg() }
    }

    @After
    fun tearDown() = server.stop()

    /** Runs the main looper too: the view models' coroutines resume there. */
    private fun waitForText(text: String) = compose.waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (!compose.mainClock.autoAdvance) compose.mainClock.advanceTimeByFrame()
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun showsTheSideMenuAndTheChannelsOfACategoryAndPlaysOne() {
        var shown by mutableStateOf(true)
        compose.setContent {
            if (shown) Navigator(DashboardScreen()) { CurrentScreen() }
        }
        for (item in listOf("Live TV", "TV Guide", "Movie", "Series", "My Fav's", "Account", "Settings")) {
            compose.onNodeWithText(item).assertExists()
        }
        waitForText("World News 24")
        compose.onNodeWithText("CATEGORIES").assertExists()

        compose.onNodeWithText("Sports").performClick()
        waitForText("Sport Arena")
        compose.onNodeWithText("Motor Channel").assertExists()
        compose.onNodeWithText("World News 24").assertDoesNotExist()

        // A channel plays beside the list: its name is on the player panel too, and the engine
        // asks the server for its live stream.
        compose.onNodeWithText("Sport Arena").performClick()
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("Sport Arena").fetchSemanticsNodes().size == 2 &&
                server.requests.any { "/live/demo/demo1234/" in it }
        }

        // The player panel's Next plays the category's next channel (DashboardAction).
        compose.onNodeWithContentDescription("Next channel").performClick()
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("Motor Channel").fetchSemanticsNodes().size == 2
        }
        // Focus in the channel list follows the playing channel (ChannelReconnectLambda).
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodes(hasText("Motor Channel") and isFocused()).fetchSemanticsNodes().size == 1
        }

        // Leaving the dashboard stops its guide updates (LifecycleDisposable).
        val epgUpdateManager = GlobalContext.get().get<EpgUpdateManager>()
        assertTrue(epgUpdateManager.isStarted)
        shown = false
        compose.waitForIdle()
        assertFalse(epgUpdateManager.isStarted)
        assertNull(epgUpdateManager.epgSyncJob)
    }

    /**
     * The settings panel: the VOD player (the live-TV one is the server's) and the EPG update
     * frequency are stored (a new view model reads them back), Clear and Update EPG; the parental
     * PIN is set, then adult content asks for it.
     */
    @Test
    @OptIn(ExperimentalTestApi::class)
    fun settingsChooseThePlayerAndFrequencyAndTheParentalPin() {
        compose.setContent {
            Navigator(DashboardScreen()) { CurrentScreen() }
        }
        waitForText("World News 24")
        compose.onNodeWithText("Settings").performClick()
        waitForText("VLC Player")
        compose.onNodeWithText("Live TV Player").assertDoesNotExist()
        // Centre on the VOD VLC chip chooses it, and Down stays there, no live chip below
        // (KeyEventHandler2).
        val vlc = compose.onNodeWithText("VLC Player").requestFocus()
        vlc.performKeyInput { pressKey(Key.DirectionCenter) }
        vlc.performKeyInput { pressKey(Key.DirectionDown) }
        vlc.assertIsFocused()
        compose.onNodeWithText("Every 2 Hours").performClick()
        val koin = GlobalContext.get()
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            val saved = koin.get<PlayerStartupViewModel>().stateFlow.value
            saved.vodPlayerType == PlayerKind.VLC_PLAYER && saved.updateFrequency == PromptFrequency.EVERY_TWO_HOURS
        }
        compose.onNodeWithText("Clear EPG").performClick()
        waitForText("Never")
        // The progress bar and the PIN field's cursor animate: the clock moves only by hand from here.
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText("Update EPG").performClick()
        val year = SimpleDateFormat("yyyy", Locale.getDefault()).format(Date())
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.mainClock.advanceTimeByFrame()
            compose.onAllNodesWithText(year, substring = true).fetchSemanticsNodes().isNotEmpty()
        }

        // The switch's PIN dialog is not drawn here: a dialog with a text field never gets idle
        // under Robolectric with a screen size (robolectric/robolectric#8460). The clock stands
        // still, so the switch's and the channel's calls are made on PinManager as they make them.
        val pinManager = koin.get<PinManager>()
        pinManager.onParentalToggle(true)
        assertEquals(UnlockStep.SETUP, pinManager.unlockStateFlow.value?.mode)
        pinManager.submit("1234", "1234")
        assertEquals(true, pinManager.hasPinFlow.value)
        // The adult channel's click asks for the PIN, then plays it (LiveTvClickHandler).
        compose.onNodeWithText("Live TV").performClick()
        waitForText("Adult")
        compose.onNodeWithText("Adult").performClick()
        waitForText("Night Club XXX")
        compose.onNodeWithText("Night Club XXX").performClick()
        assertEquals(UnlockStep.UNLOCK_CONTENT, pinManager.unlockStateFlow.value?.mode)
        pinManager.submit("1234", "")
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.mainClock.advanceTimeByFrame()
            server.requests.any { "/live/demo/demo1234/901" in it }
        }
    }

    /**
     * The TV guide: a programme on air tunes the player to its channel (EventHandler, LiveTvLoadAction
     * 0); clicked again, its channel playing, it fills the screen.
     */
    @Test
    fun theGuidesProgrammeOnAirTunesItsChannelThenFillsTheScreen() {
        showDashboard()
        compose.onNodeWithText("TV Guide").performClick()
        compose.onNodeWithText("Sports").performClick()
        val now = System.currentTimeMillis()
        val onAir = runBlocking { channelProgramsFlow(GlobalContext.get().get(), now, now + 1, arrayOf("sportarena.stand")).first() }.single().title
        waitForText(onAir)
        compose.onAllNodesWithText(onAir).onFirst().performClick()
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("Sport Arena").fetchSemanticsNodes().size == 2
        }
        val controls = compose.onNodeWithContentDescription("Next channel")
        assertTrue(controls.getUnclippedBoundsInRoot().bottom < 300.dp)
        compose.onAllNodesWithText(onAir).onFirst().performClick()
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            controls.getUnclippedBoundsInRoot().bottom > 500.dp
        }
    }

    private fun showDashboard() {
        compose.setContent {
            Navigator(DashboardScreen()) { CurrentScreen() }
        }
        waitForText("World News 24")
    }

    /** Types into the search field as the keyboard does, without focusing it (its cursor would blink). */
    private fun search(query: String) =
        compose.onNode(hasSetTextAction()).performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(query)) }

    private fun open(section: String, first: String) {
        compose.onNodeWithText(section).performClick()
        waitForText(first)
    }

    /** The search field of Live TV, Movie and Series: the names containing the query, in any case. */
    @Test
    fun searchListsTheMatchingNamesOfEachSectionInAnyCase() {
        showDashboard()
        search("nEwS")
        waitForText("2 results")
        compose.onNodeWithText("City News").assertExists()
        compose.onNodeWithText("Sport Arena").assertDoesNotExist()
        search("zzz")
        waitForText("No channels found.")

        open("Movie", "Iron Harbor")
        search("HARBOR")
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("Skyline Run").fetchSemanticsNodes().isEmpty()
        }
        compose.onNodeWithText("Iron Harbor").assertExists()
        compose.onNodeWithText("Harbor Police").assertDoesNotExist()

        open("Series", "Harbor Police")
        search("wild")
        waitForText("Wild Coasts")
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText("Harbor Police").fetchSemanticsNodes().isEmpty()
        }
    }

    /** Long-presses [name], then picks [choice] in the favourite dialog. */
    private fun favorite(name: String, choice: String) {
        compose.onNodeWithText(name).performTouchInput { longClick() }
        waitForText(choice)
        compose.onNodeWithText(choice).performClick()
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText(choice).fetchSemanticsNodes().isEmpty()
        }
    }

    /**
     * The long-press dialog adds a channel, a movie and a series to My Fav's (where a search finds
     * favourites only) and removes them; what is left is in the store at the next start.
     */
    @Test
    fun aChannelAMovieAndASeriesAreAddedToMyFavsSearchedThereRemovedAndKept() {
        showDashboard()
        compose.onNodeWithText("World News 24").performTouchInput { longClick() }
        waitForText("Cancel")
        compose.onNodeWithText("Cancel").performClick()
        favorite("World News 24", "Add")
        open("Movie", "Iron Harbor")
        favorite("Iron Harbor", "Add")
        open("Series", "Harbor Police")
        favorite("Harbor Police", "Add")

        // My Fav's: the Live TV group first, where a search finds the favourite channels only.
        open("My Fav's", "World News 24")
        search("news")
        waitForText("World News 24")
        compose.onNodeWithText("City News").assertDoesNotExist()
        search("")
        compose.onNodeWithText("Movies").performClick()
        waitForText("Iron Harbor")
        favorite("Iron Harbor", "Remove")
        waitForText("No titles found.")

        compose.onAllNodesWithText("Live TV")[0].performClick()
        waitForText("World News 24")
        favorite("World News 24", "Remove")
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithContentDescription("In My List").fetchSemanticsNodes().isEmpty()
        }

        // A new start opens the store again: the series is still a favourite, the others are not.
        BoxStoreGlobal.store.close()
        val store = MyObjectBox.builder().androidContext(RuntimeEnvironment.getApplication()).build()
        try {
            assertEquals(listOf("Harbor Police"), store.boxFor(SeriesModel::class.java).all.filter { it.isFavorite }.map { it.name })
            assertEquals(emptyList<String?>(), store.boxFor(MovieModel::class.java).all.filter { it.isFavorite }.map { it.name })
            assertEquals(emptyList<String?>(), store.boxFor(LiveTvModel::class.java).all.filter { it.isFavorite }.map { it.name })
        } finally {
            store.close()
        }
    }
}
