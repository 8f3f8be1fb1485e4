/*
 * Builds DetailsViewModel over a real ObjectBox store and a Retrofit client aimed at
 * StandInServer, with the demo user fetched and stored before anything else is created. The test
 * then checks that a movie click's lambda fills the movie details in the UI state.
 * loadMovieDetails waits on a background thread while the test thread pumps the Robolectric main
 * looper, which runs the view model's coroutines. tearDown cancels the view-model scope before it
 * closes the store.
 */
package app.core

import host.StandInServer
import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.ixrotra.iptv.data.model.local.MyObjectBox
import com.ixrotra.iptv.domain.entity.video.MovieEntity
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A movie's details through DetailsViewModel against the stand-in server: log in as demo, open
 * movie 5001 as a movie item's click does (DetailsLambda in the view model's scope), and
 * loadMovieDetails waits until they are in the state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetailsViewModelTest {
    private lateinit var server: StandInServer
    private lateinit var viewModel: DetailsViewModel

    @Before
    fun setUp() {
        server = StandInServer()
        val retrofit = server.retrofit()
        BoxStoreGlobal.store = MyObjectBox.builder().androidContext(RuntimeEnvironment.getApplication()).build()
        val database = AppDatabase(BoxStoreGlobal.store)
        // Blocks until the demo user has been fetched and written to the store, before any
        // repository or view model is built.
        runBlocking { AuthRepositoryImpl(retrofit.create(PlayerApi::class.java), AppConfig(), database).fetchAndSaveUser("demo", "demo1234") }
        val repository = SeriesDetailsRepository(database, retrofit.create(ChannelDao::class.java), AppConfig())
        viewModel = DetailsViewModel(
            NotificationSettings(repository), QualityPicker(repository), SeriesFavoriteToggle(repository),
            SubtitleStyle(repository), ContentRating(repository)
        )
    }

    @After
    fun tearDown() {
        // Cancelled before the store closes, so no view-model coroutine is still running against
        // the closed BoxStore.
        viewModel.viewModelScope.cancel()
        BoxStoreGlobal.store.close()
        server.stop()
    }

    @Test
    fun openingAMovieLoadsItsDetails() {
        val result = AtomicReference<Any?>()
        // loadMovieDetails suspends until the details arrive, so it runs on its own thread.
        // Blocking the test thread instead would stop the main looper, which the launch below
        // needs.
        val waiter = thread { result.set(runBlocking { viewModel.loadMovieDetails(5001L) }) }
        val movie = MovieEntity(1, 5001, "Iron Harbor", "movie", "", "7.4", 3.7, "10", "mp4")
        // launch only dispatches to the main looper, so the lambda runs when the loop below idles
        // that looper.
        viewModel.viewModelScope.launch { DetailsLambda(viewModel, movie, null, 1).invoke(this) }
        // viewModelScope runs on the main looper, which this test's thread drives.
        while (waiter.isAlive) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Unit shows that the waiter returned normally. If runBlocking threw, set was never called
        // and the reference is still null.
        assertEquals(Unit, result.get())
        val state = viewModel.uiState.value
        assertEquals(LoadState.Success, state.movieStatus)
        // !! fails with an NPE if Success was reported without details.
        val details = state.movieDetails!!
        assertEquals("Iron Harbor", details.title)
        assertEquals(5001L, details.streamingId)
        assertEquals("Ana Ruiz", details.director)
        assertEquals("mp4", details.extension)
    }
}
