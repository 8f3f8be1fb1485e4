package com.ixrotra.iptv.presentation

import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.core.AuthService
import app.core.ContentRepository
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.ixrotra.iptv.presentation.screens.dashboard.DashboardScreen
import com.ixrotra.iptv.presentation.screens.login.LoginScreen
import com.ixrotra.iptv.presentation.screens.onboarding.OnBoardingScreen
import com.ixrotra.iptv.presentation.screens.splash.SplashScreen
import host.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The splash's routing for the three start cases (no account: Login; an account without content:
 * Onboarding, whose Continue opens the Dashboard once all four sections synced; an account with
 * content: Dashboard), against the stand-in server (stubs/iptv-server).
 */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {
    companion object {
        private val server = StandInServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /** Points the running app (MyApplication, its Koin module) at the server. */
    private val app = object : ExternalResource() {
        override fun before() = StandInServer.pointAppAt("${server.address}/")
    }

    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    private lateinit var navigator: Navigator

    private fun startAtSplash() = compose.setContent {
        Navigator(SplashScreen()) {
            navigator = it
            CurrentScreen()
        }
    }

    /** Runs the main looper too: the view models' coroutines resume there. */
    private fun waitUntil(condition: () -> Boolean) =
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    private fun logIn() = runBlocking {
        val koin = org.koin.core.context.GlobalContext.get()
        koin.get<AuthService>().fetchAndSaveUser("demo", "demo1234")
    }

    @Test
    fun noAccountOpensLogin() {
        startAtSplash()
        waitUntil { navigator.lastItem is LoginScreen }
        compose.onNodeWithText("User name").assertExists()
    }

    @Test
    fun anAccountWithoutContentOpensOnboardingWhichGoesOnToTheDashboard() {
        logIn()
        startAtSplash()
        waitUntil { navigator.lastItem is OnBoardingScreen }
        // The onboarding syncs the four sections on entry; Continue opens the Dashboard.
        waitUntil { compose.onAllNodesWithText("Synced", substring = true).fetchSemanticsNodes().size == 4 }
        compose.onNodeWithText("Synced 6 channels, 4 categories").assertExists()
        compose.onNodeWithText("Continue").assertIsEnabled().performClick()
        waitUntil { navigator.lastItem is DashboardScreen }
        assert(navigator.size == 1)
    }

    @Test
    fun anAccountWithContentOpensTheDashboard() {
        logIn()
        runBlocking {
            val content = org.koin.core.context.GlobalContext.get().get<ContentRepository>()
            content.exportLiveTv()
            content.exportMovies()
            content.exportSeries()
            content.syncEpg()
        }
        startAtSplash()
        waitUntil { navigator.lastItem is DashboardScreen }
    }
}
