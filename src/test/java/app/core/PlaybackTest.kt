package app.core

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.ixrotra.iptv.data.model.local.PlayerModel
import com.ixrotra.iptv.presentation.screens.player.VideoPlayerScreen
import common.ItemReturnTarget
import host.StandInServer
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The player view model and Continue Watching as the running app (MyApplication, its Koin module
 * and store) makes them: a movie of the stand-in server opened by the ExoPlayer engine, then by the
 * VLC engine (libVLC's stand-in) once the settings choose it; a position saved and read back for
 * resuming.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    private val koin get() = GlobalContext.get()
    private lateinit var database: AppDatabase
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        database = koin.get()
        server = StandInServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Runs the main looper (the view models' and engines' scope) until [done] holds, at most 10 s. */
    private fun awaitThat(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "never happened: $what" }
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    private fun requestsOf(path: String) = server.requests.toList().count { it.startsWith("GET $path ") }

    @Test
    fun aMovieOpensInTheEngineTheSettingsChoose() {
        database.playerDao().put(PlayerModel(playerType = PlayerKind.EXO_PLAYER))
        val handler = koin.get<FlowHandler>()
        val path = "/movie/demo/demo1234/5001.mp4"
        val movie = VideoPlayerScreen(server.address.trimEnd('/') + path, "Big Buck Bunny", streamId = 5001L)
        try {
            handler.play(movie, 0L)
            awaitThat("the ExoPlayer engine asks for the movie") { requestsOf(path) >= 1 }
            val exo = handler.activePlayer.value as ExoPlayerController
            assertTrue(handler.playbackState.value is ActiveState)
            // The stand-in's file: 24 s of audio.
            awaitThat("the file's duration reaches the view model") { handler.duration.value == 24_000L }
            // A file the server refuses (403: an expired account): the engine's automatic retry asks again.
            val refused = "/movie/expired/expired1/5001.mp4"
            handler.play(movie.copy(videoURL = server.address.trimEnd('/') + refused), 0L)
            awaitThat("a retry asks for the refused file again") { exo.retryCount >= 1 && requestsOf(refused) >= 2 }

            // With VLC chosen the next start releases the ExoPlayer engine and opens a VLC one,
            // which plays from the resume position.
            database.playerDao().put(PlayerModel(id = 1L, playerType = PlayerKind.VLC_PLAYER))
            handler.play(movie, 90_500L)
            awaitThat("the VLC engine plays") { handler.isPlaying.value }
            assertTrue(exo.released)
            val vlc = handler.activePlayer.value as VLCPlayerController
            val options = vlc.media.options
            assertTrue(":start-time=90.5" in options)
            assertTrue(":network-caching=10000" in options)
            assertEquals(movie.videoURL, vlc.media.uri.toString())
            handler.togglePlayPause()
            awaitThat("the VLC engine pauses") { !handler.isPlaying.value }
        } finally {
            handler.activePlayer.value?.release()
            handler.viewModelScope.cancel()
        }
    }

    @Test
    fun continueWatchingKeepsAPositionAndForgetsItOnceWatched() = runBlocking {
        val repo = koin.get<ContinueWatchingRepo>()
        val preferences = koin.get<AppPreferences>()
        val movie = VideoPlayerScreen(
            server.address.trimEnd('/') + "/movie/demo/demo1234/5001.mp4", "Big Buck Bunny", streamId = 5001L,
            startMode = StartPosition.RESUME, returnTarget = ItemReturnTarget("movie-5001"),
        )
        try {
            assertEquals(0L, repo.resumePositionFor(movie))
            repo.startSession(movie)
            repo.updateProgress(42_000L, 120_000L)
            repo.saveProgress(movie, 42_000L, 120_000L)
            awaitThat("the entry is stored") { database.continueWatchingBox().all.isNotEmpty() }
            val entry = database.continueWatchingBox().all.single()
            assertEquals(42_000L, entry.progress)
            assertEquals("MOVIES", entry.category)
            assertEquals(42_000L, repo.resumePositionFor(movie))
            assertEquals(0L, repo.resumePositionFor(movie.copy(startMode = StartPosition.FROM_BEGINNING)))

            // Played to the end: the entry goes, the movie is marked watched and its tile asked
            // to take the focus back.
            val completion = PendingCompletion("s1", ContentType.MOVIES, 5001L, movie.videoURL, movie.returnTarget)
            assertTrue(repo.saveCompletion(movie, completion, preferences))
            assertTrue(database.continueWatchingBox().all.isEmpty())
            assertEquals(listOf(5001L), database.watchedItemBox.value.all.map { it.streamId })
            assertEquals("movie-5001", preferences.returnFocus.value?.itemId)
            assertEquals(0L, repo.resumePositionFor(movie))
        } finally {
            repo.viewModelScope.cancel()
        }
    }
}
