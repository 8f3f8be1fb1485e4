package app.core

import host.StandInServer
import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.ixrotra.iptv.data.model.local.MyObjectBox
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * After login: the onboarding's catalogue download (DataSyncScreen over DataSyncViewModel and its
 * use cases) against the stand-in server (stubs/iptv-server), a failed section and its Resync, and
 * the splash's two checks for the three start cases. MyApplication and the Koin module are not in
 * the build yet, so the store, Firebase and the view models are built here as they build them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AfterLoginTest {
    companion object {
        private var server: StandInServer? = null
        private var port = 0
        private lateinit var address: String

        /** Starts the stand-in on [at] (0: a free port). */
        fun startServer(at: Int) {
            val started = StandInServer(at)
            address = started.address
            port = Regex(":(\\d+)").find(address)!!.groupValues[1].toInt()
            server = started
        }

        @BeforeClass
        @JvmStatic
        fun start() = startServer(0)

        @AfterClass
        @JvmStatic
        fun stop() {
            server?.stop()
        }
    }

    @get:Rule
    val compose = createComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var database: AppDatabase
    private lateinit var authStore: AppConfig
    private lateinit var content: ContentRepository
    private lateinit var playerApi: PlayerApi

    @Before
    fun setUp() {
        // A test may have stopped the stand-in.
        if (server?.process?.isAlive != true) startServer(port)
        FirebaseApp.initializeApp(app)
        BoxStoreGlobal.store = MyObjectBox.builder().androidContext(app).build()
        database = AppDatabase(BoxStoreGlobal.store)
        authStore = AppConfig()
        val retrofit = server!!.retrofit()
        playerApi = retrofit.create(PlayerApi::class.java)
        content = EpgSyncRepository(database, retrofit.create(ChannelDao::class.java), authStore)
    }

    @After
    fun tearDown() {
        BoxStoreGlobal.store.close()
        FirebaseApp.clearInstancesForTest()
    }

    private fun logIn() = runBlocking {
        (AuthRepositoryImpl(playerApi, authStore, database) as AuthService).fetchAndSaveUser("demo", "demo1234")
    }

    // As the Koin module builds DataSyncViewModel (ContentFilter) and its use cases.
    private fun dataSyncViewModel() = DataSyncViewModel(
        ChannelRepository(content), CategoryRepository(content), EpgRepository(content),
        RecordingManager(content), EpgFetcher(content),
    )

    /** Runs the main looper too: the view models' coroutines resume there. */
    private fun waitUntil(condition: () -> Boolean) =
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    private fun waitFor(what: (DataSyncState) -> Boolean, viewModel: DataSyncViewModel) =
        waitUntil { what(viewModel.uiState.value) }

    @Test
    fun theFourSectionsSyncAndShowTheirCounts() {
        logIn()
        val viewModel = dataSyncViewModel()
        compose.setContent { DataSyncScreen.Content(viewModel) }
        compose.onAllNodesWithText("Ready to sync").assertCountEquals(4)

        // What OnBoardingScreen starts on entry.
        viewModel.syncLiveTv()
        viewModel.syncMovie()
        viewModel.syncSeries()
        viewModel.syncEpg()
        waitFor({ it.isAllSuccess }, viewModel)

        compose.onNodeWithText("Synced 6 channels, 4 categories").assertExists()
        compose.onNodeWithText("Synced 4 movies, 3 categories").assertExists()
        compose.onNodeWithText("Synced 2 series, 2 categories").assertExists()
        val programs = database.program().count()
        assertTrue(programs > 0)
        compose.onNodeWithText("Synced $programs programs").assertExists()
        compose.onAllNodesWithText("Synced").assertCountEquals(4)

        // Stored, with the adult channel marked.
        assertEquals(6, database.liveTvBox().count())
        assertEquals(listOf("901"), database.liveTvBox().all.filter { it.isAdult }.map { it.streamId })
        assertEquals(listOf("Adult"), database.liveTvCategories.value.all.filter { it.isAdult }.map { it.categoryName })
        assertEquals(4, database.movieBox().count())
        assertEquals(2, database.seriesBox().count())
    }

    @Test
    fun aFailedSectionShowsFailedAndResyncWorksOnceTheServerIsBack() {
        logIn()
        val viewModel = dataSyncViewModel()
        compose.setContent { DataSyncScreen.Content(viewModel) }

        server!!.process.destroyForcibly().waitFor()
        viewModel.syncMovie()
        waitFor({ it.movieStatus == LoadState.Error }, viewModel)
        compose.onNodeWithText("Failed").assertExists()
        compose.onNodeWithText("Sync failed. Please try again.").assertExists()
        assertEquals(0, database.movieBox().count())

        startServer(port)
        // The whole card is the Resync button.
        compose.onNodeWithText("Movies").performClick()
        waitFor({ it.movieStatus == LoadState.Success }, viewModel)
        compose.onNodeWithText("Synced 4 movies, 3 categories").assertExists()
        compose.onAllNodesWithText("Failed").assertCountEquals(0)
        assertEquals(4, database.movieBox().count())
    }

    @Test
    fun theSplashChecksForTheThreeStartCases() {
        // No account: the user check fails (the splash opens Login).
        val login = ReminderScheduler(UserPrefs(authStore, database), LoginUseCase(AuthRepositoryImpl(playerApi, authStore, database)), AuthRepository(authStore))
        login.checkReminderNow()
        waitUntil { login.reminderState.value !is LoadingState && login.reminderState.value !is IdleState }
        assertEquals("Invalid user", (login.reminderState.value as ErrorState).message)

        // An account without content: the cache check says none (Onboarding).
        logIn()
        val loggedIn = ReminderScheduler(UserPrefs(authStore, database), LoginUseCase(AuthRepositoryImpl(playerApi, authStore, database)), AuthRepository(authStore))
        loggedIn.checkReminderNow()
        val empty = dataSyncViewModel()
        empty.loadAuthenticatedPlaylist()
        waitFor({ it.cacheStatus == LoadState.Success }, empty)
        waitUntil { loggedIn.reminderState.value is SuccessState }
        assertFalse(empty.uiState.value.hasCachedData)

        // An account with the catalogue synced: cached content (Dashboard).
        runBlocking {
            content.exportLiveTv()
            content.exportMovies()
            content.exportSeries()
            content.syncEpg()
        }
        val synced = dataSyncViewModel()
        synced.loadAuthenticatedPlaylist()
        waitFor({ it.cacheStatus == LoadState.Success }, synced)
        assertTrue(synced.uiState.value.hasCachedData)
    }
}
