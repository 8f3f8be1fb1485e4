/*
 * Drives a title's details end to end under Robolectric. Each test gets a fresh server through
 * JUnit's new instance per test, and setUp points the app and its remote-config proxy at it. It
 * then signs in, syncs movies and series, and hosts a Voyager Navigator rooted at DashboardScreen.
 * Tests click sections and titles by visible text and wait with waitFor, which idles the main
 * looper on every poll so work the app resumes there can run. Assertions check what the screen
 * shows, the navigator's top screen, the server's logged requests and rows in the app database
 * reached through Koin.
 */
package com.ixrotra.iptv.presentation

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.assertIsNotFocused
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.core.AppDatabase
import app.core.RemoteConfigHolder
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.ixrotra.iptv.presentation.screens.dashboard.DashboardScreen
import com.ixrotra.iptv.presentation.screens.player.VideoPlayerScreen
import com.ixrotra.iptv.presentation.screens.youTubePlayer.YouTubePlayerScreen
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

/**
 * A title's details from the dashboard, on the real app with content synced from the stand-in
 * server: a movie's details and its playing, a series' seasons and episodes, its favourite, its
 * cache and an episode playing, a series the server has no info for, a trailer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class DetailsScreenTest {
    /**
     * A bare ComponentActivity hosts the content, so setUp builds the navigation itself instead of
     * launching the app's activity.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val server = StandInServer()
    private lateinit var navigator: Navigator

    @Before
    fun setUp() {
        // Must run before the sync in setUp, so the sign-in and the catalogue downloads go to this
        // test's server.
        StandInServer.pointAppAt("${server.address}/")
        val config = RemoteConfigHolder.remoteConfig
        // Re-registers every current remote-config value as a string default and overrides only
        // proxy_url; with the map's plus, the added pair replaces an existing proxy_url key.
        val task = config.setDefaultsAsync(config.all.mapValues { it.value.asString() } + ("proxy_url" to server.address))
        // Idles the main looper until the defaults task reports completion, so the proxy value is
        // set before the sync starts.
        while (!task.isComplete) shadowOf(Looper.getMainLooper()).idle()
        StandInServer.signInAndSync { exportMovies(); exportSeries() }
        compose.setContent {
            // The lambda runs on each composition and stores the navigator, so tests can read
            // lastItem to see which screen is on top.
            Navigator(DashboardScreen()) {
                navigator = it
                CurrentScreen()
            }
        }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Polls for up to 20 000 ms and idles the main looper before each check; without that, results
     * the app posts there would never reach the screen.
     */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    /**
     * Passes once any node contains the text as a substring, so it also matches longer labels such
     * as an episode row's full title.
     */
    private fun waitForText(text: String) = waitFor { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Waits for the title between the two clicks, because the section's list appears only after
     * its content loads.
     */
    private fun open(section: String, title: String) {
        compose.onNodeWithText(section).performClick()
        waitForText(title)
        compose.onNodeWithText(title).performClick()
    }

    /**
     * Sends back through the activity's dispatcher on the UI thread, the same path a hardware back
     * key takes.
     */
    private fun back() = compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun aMovieShowsItsDetailsAndPlaysThenBackReturnsToThem() {
        open("Movie", "Iron Harbor")
        waitForText("A dock worker uncovers a smuggling ring.")
        compose.onNodeWithText("Director: Ana Ruiz").assertExists()
        // Shows that the description and director came from the server's movie-info request for
        // this stream id.
        assertTrue(server.requests.any { "action=get_vod_info&vod_id=5001" in it })

        compose.onNodeWithText("Play").performClick()
        waitFor { navigator.lastItem is VideoPlayerScreen && server.requests.any { "/movie/demo/demo1234/5001.mp4" in it } }
        back()
        // Back from the player lands on DashboardScreen itself, and the next line finds the
        // description again, so the details are drawn inside the dashboard rather than pushed as a
        // screen.
        waitFor { navigator.lastItem is DashboardScreen }
        waitForText("A dock worker uncovers a smuggling ring.")
    }

    @Test
    fun aSeriesShowsItsSeasonsAndEpisodesFromTheCacheOnASecondOpenAndPlaysOne() {
        open("Series", "Harbor Police")
        waitForText("Detectives of a port city.")
        compose.onNodeWithText("Seasons").assertExists()
        compose.onNodeWithText("S01E03 - The Manifest", substring = true).assertExists()
        // Season 1's episodes show first; choosing Season 2 replaces the list, so the Season 1 row
        // must disappear.
        compose.onNodeWithText("Season 2").performClick()
        waitForText("S02E02 - Night Shift")
        compose.onNodeWithText("S01E03 - The Manifest", substring = true).assertDoesNotExist()

        compose.onNodeWithText("Add to My Fav's").performClick()
        waitForText("Remove from My Fav's")
        // The favourite is stored on the series row with id 7001 in the database, not only toggled
        // in the button's label.
        assertTrue(GlobalContext.get().get<AppDatabase>().seriesBox().all.single { it.seriesId == "7001" }.isFavorite)

        compose.onNodeWithText("S02E02 - Night Shift", substring = true).performClick()
        waitFor { navigator.lastItem is VideoPlayerScreen && server.requests.any { "/series/demo/demo1234/7001202.mp4" in it } }
        back()
        waitForText("S02E02 - Night Shift")
        // The episode that played takes the focus back (FocusConfirmationTask).
        waitFor { runCatching { compose.onNodeWithText("S02E02 - Night Shift", substring = true).assertIsFocused() }.isSuccess }
        // The focused row consumed the request (EpisodeProgressUpdater): back on its season, no focus is pulled to it again.
        compose.onNodeWithText("Season 1").performClick()
        waitForText("S01E03 - The Manifest")
        compose.onNodeWithText("Season 2").performClick()
        waitForText("S02E02 - Night Shift")
        compose.waitForIdle()
        compose.onNodeWithText("S02E02 - Night Shift", substring = true).assertIsNotFocused()
        back()
        waitForText("Wild Coasts")
        compose.onNodeWithText("Harbor Police").performClick()
        waitForText("Detectives of a port city.")
        // Two openings of the series produced exactly one info request, so the second one read the
        // cached seasons.
        assertEquals(1, server.requests.count { "action=get_series_info&series_id=7001" in it })
    }

    @Test
    fun aSeriesWithoutInfoShowsTheError() {
        compose.onNodeWithText("Series").performClick()
        waitForText("Documentary")
        compose.onNodeWithText("Documentary").performClick()
        waitForText("Wild Coasts")
        compose.onNodeWithText("Wild Coasts").performClick()
        // The message names the stage that failed after the series-info request.
        waitForText("Series details failed at network_or_json")
    }

    @Test
    fun aMovieTrailerOpensTheTrailerScreen() {
        open("Movie", "Skyline Run")
        waitForText("Trailer")
        compose.onNodeWithText("Trailer").performClick()
        // The safe cast yields null until the trailer screen is on top, so the check waits for
        // both the screen and its video id.
        waitFor { (navigator.lastItem as? YouTubePlayerScreen)?.videoId == "skyrun0trlr" }
        // The trailer screen draws its player (YouTube itself is not reached here).
        compose.waitForIdle()
        // The Trailer button is gone because the details are no longer drawn under the trailer
        // screen.
        compose.onNodeWithText("Trailer").assertDoesNotExist()
    }
}
