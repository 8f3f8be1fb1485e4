package com.ixrotra.iptv.presentation

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.core.AppConfig
import app.core.AppDatabase
import app.core.AuthRepository
import app.core.AuthRepositoryImpl
import app.core.AuthService
import app.core.BoxStoreGlobal
import app.core.CategoryRepository
import app.core.ChannelDao
import app.core.ChannelRepository
import app.core.ContentRepository
import app.core.DataSyncViewModel
import app.core.EpgFetcher
import app.core.EpgRepository
import app.core.EpgSyncRepository
import app.core.LoginUseCase
import app.core.PlayerApi
import app.core.RecordingManager
import app.core.ReminderScheduler
import app.core.UserPrefs
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.google.firebase.FirebaseApp
import com.google.gson.GsonBuilder
import com.ixrotra.iptv.data.model.local.MyObjectBox
import com.ixrotra.iptv.presentation.screens.dashboard.DashboardScreen
import com.ixrotra.iptv.presentation.screens.login.LoginScreen
import com.ixrotra.iptv.presentation.screens.onboarding.OnBoardingScreen
import com.ixrotra.iptv.presentation.screens.splash.SplashScreen
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/**
 * The splash's routing for the three start cases (no account: Login; an account without content:
 * Onboarding, whose Continue opens the Dashboard once all four sections synced; an account with
 * content: Dashboard), against the stand-in server (stubs/iptv-server).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashRoutingTest {
    companion object {
        private lateinit var server: Process
        private lateinit var address: String

        @BeforeClass
        @JvmStatic
        fun startServer() {
            val java = File(System.getProperty("java.home"), "bin/java").path
            server = ProcessBuilder(java, "stubs/iptv-server/IptvServer.java", "0").redirectErrorStream(true).start()
            val out = server.inputStream.bufferedReader()
            val first = out.readLine() ?: error("stand-in server printed nothing")
            Thread { out.forEachLine { } }.apply { isDaemon = true }.start()
            address = Regex("http://[^ ]+").find(first)?.value ?: error(first)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.destroy()
        }
    }

    /** What MyApplication would do before the first screen: Firebase, the store and Koin. */
    private val app = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            FirebaseApp.initializeApp(app)
            BoxStoreGlobal.store = MyObjectBox.builder().androidContext(app).build()
            // The definitions the splash and the onboarding need (and the dashboard's,
            // dashboardTestModule), built as the app's Koin module builds them.
            startKoin {
                androidContext(app)
                modules(module {
                    single {
                        Retrofit.Builder().baseUrl(address)
                            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                            .build()
                    }
                    single { get<Retrofit>().create(PlayerApi::class.java) }
                    single { get<Retrofit>().create(ChannelDao::class.java) }
                    single { AppConfig() }
                    single { AppDatabase(BoxStoreGlobal.store) }
                    single<AuthService> { AuthRepositoryImpl(get(), get(), get()) }
                    single { EpgSyncRepository(get(), get(), get()) } bind ContentRepository::class
                    factory { UserPrefs(get(), get()) }
                    factory { LoginUseCase(get()) }
                    factory { AuthRepository(get()) }
                    factory { RecordingManager(get()) }
                    factory { EpgFetcher(get()) }
                    factory { ChannelRepository(get()) }
                    factory { CategoryRepository(get()) }
                    factory { EpgRepository(get()) }
                    viewModel { ReminderScheduler(get(), get(), get()) }
                    viewModel { DataSyncViewModel(get(), get(), get(), get(), get()) }
                }, dashboardTestModule())
            }
        }

        override fun after() {
            stopKoin()
            BoxStoreGlobal.store.close()
            FirebaseApp.clearInstancesForTest()
        }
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
