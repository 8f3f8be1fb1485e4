package com.ixrotra.iptv.presentation

import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.core.AuthService
import app.core.ContentRepository
import app.core.RemoteConfigHolder
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.ixrotra.iptv.presentation.screens.dashboard.DashboardScreen
import host.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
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
        val task = config.setDefaultsAsync(config.all.mapValues { it.value.asString() } + ("proxy_url" to server.address))
        while (!task.isComplete) shadowOf(Looper.getMainLooper()).idle()

        val koin = GlobalContext.get()
        runBlocking {
            koin.get<AuthService>().fetchAndSaveUser("demo", "demo1234")
            val content = koin.get<ContentRepository>()
            content.exportLiveTv()
            content.exportMovies()
            content.exportSeries()
            content.syncEpg()
        }
    }

    @After
    fun tearDown() = server.stop()

    /** Runs the main looper too: the view models' coroutines resume there. */
    private fun waitForText(text: String) = compose.waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun showsTheSideMenuAndTheChannelsOfACategoryAndPlaysOne() {
        compose.setContent {
            Navigator(DashboardScreen()) { CurrentScreen() }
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
    }
}
