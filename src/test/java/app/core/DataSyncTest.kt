/*
 * Runs the app's login and sync paths end to end on a real ObjectBox store under Robolectric. Each
 * test builds a fresh store, AppDatabase, AppConfig and Retrofit proxies in setUp and closes the
 * store and clears Firebase in tearDown, while one StandInServer serves the whole class. The first
 * test depends on the order of its steps: the guide sync fails before login, the counts come from
 * the served catalogue, and a second guide sync moves the generation from 1 to 2. The second test
 * fetches series details once, then reads them back through a repository whose ChannelDao cannot
 * reach the server.
 */
package app.core

import host.StandInServer
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.ixrotra.iptv.data.model.local.MyObjectBox
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The data jobs against the stand-in server (stubs/iptv-server): log in, sync live TV, movies and
 * series, sync the XMLTV guide, read series details, through the app's repositories on the app's
 * store. MyApplication is not in the build yet, so the store and Firebase are set up as it does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataSyncTest {
    companion object {
        private lateinit var server: StandInServer
        private val address get() = server.address

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var database: AppDatabase
    private lateinit var authStore: AppConfig
    private lateinit var channelDao: ChannelDao
    private lateinit var playerApi: PlayerApi

    @Before
    fun setUp() {
        // tearDown clears this Firebase instance, so the next setUp can initialise it again.
        FirebaseApp.initializeApp(app)
        // The repositories read the store through AppDatabase, and this global is the one tearDown
        // closes.
        BoxStoreGlobal.store = MyObjectBox.builder().androidContext(app).build()
        database = AppDatabase(BoxStoreGlobal.store)
        // A new AppConfig holds no account until fetchAndSaveUser runs.
        authStore = AppConfig()
        // As the Koin module builds it, on the stand-in's address.
        val retrofit = server.retrofit()
        channelDao = retrofit.create(ChannelDao::class.java)
        playerApi = retrofit.create(PlayerApi::class.java)
    }

    @After
    fun tearDown() {
        BoxStoreGlobal.store.close()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun loginThenContentAndGuideSyncFillTheStore() = runBlocking {
        val content: ContentRepository = EpgSyncRepository(database, channelDao, authStore)
        // If syncEpg returned normally, failure would be null and the message check would fail.
        val failure = runCatching { content.syncEpg() }.exceptionOrNull()
        assertEquals("User not logged in or username is empty", failure?.message)

        (AuthRepositoryImpl(playerApi, authStore, database) as AuthService).fetchAndSaveUser("demo", "demo1234")
        // The saved account keeps the credentials and status, and the allowed formats ["m3u8",
        // "ts"] are joined into the single string "m3u8,ts".
        val auth = authStore.get()!!
        assertEquals("demo", auth.userName)
        assertEquals("demo1234", auth.password)
        assertEquals("Active", auth.status)
        assertEquals("m3u8,ts", auth.outputFormat)

        assertEquals("Synced 6 channels, 4 categories", content.exportLiveTv())
        val channels = database.liveTvBox().all.associateBy { it.streamId }
        assertEquals(setOf("101", "102", "201", "202", "301", "901"), channels.keys)
        assertTrue(channels.getValue("901").isAdult)
        assertEquals(listOf("901"), channels.values.filter { it.isAdult }.map { it.streamId })
        assertEquals(1704067200L, channels.getValue("101").added)
        val liveCategories = database.liveTvCategories.value.all.associateBy { it.categoryName }
        // Each total is the number of channels in that category: 2 + 2 + 1 + 1 = 6, the channel
        // count.
        assertEquals(mapOf("News" to 2, "Sports" to 2, "Kids" to 1, "Adult" to 1), liveCategories.mapValues { it.value.total })
        assertEquals(listOf("Adult"), liveCategories.values.filter { it.isAdult }.map { it.categoryName })
        // The category id served as a string ("9" in ChannelDaoTest) is stored as a Long.
        assertEquals(9L, liveCategories.getValue("Adult").categoryId)

        assertEquals("Synced 4 movies, 3 categories", content.exportMovies())
        assertEquals(setOf(5001, 5002, 5003, 5004), database.movieBox().all.map { it.streamID }.toSet())
        val movieCategories = database.movieCategories.value.all.associate { it.categoryName to it.total }
        // Besides the extra "Recently Added" entry, the served totals are 2 + 1 + 1 = 4, the movie
        // count.
        assertEquals(mapOf("Recently Added" to 100, "Action" to 2, "Drama" to 1, "Comedy" to 1), movieCategories)

        assertEquals("Synced 2 series, 2 categories", content.exportSeries())
        assertEquals(setOf("7001", "7002"), database.seriesBox().all.map { it.seriesId }.toSet())
        val seriesCategories = database.seriesCategories.value.all.associate { it.categoryName to it.total }
        // Crime 1 + Documentary 1 = 2, the series count.
        assertEquals(mapOf("Recently Added" to 100, "Crime" to 1, "Documentary" to 1), seriesCategories)
        // No guide yet.
        assertFalse(content.hasCachedData())

        // The programmes the stand-in serves right now.
        val served = channelDao.getXmlTv("demo", "demo1234").body()!!.string()
        // The expected count is taken from the same served body, so the assertion holds for
        // whatever programmes the server returns.
        val programmes = Regex("<programme ").findAll(served).count()
        assertTrue(programmes > 0)
        assertEquals("Synced $programmes programs", content.syncEpg())
        // single() also checks that exactly one updates row exists.
        assertEquals(1L, database.updates().all.single().activeGeneration)
        val guide = content.getPrograms()
        assertEquals(programmes, guide.size)
        val epgIds = database.liveTvBox().all.mapNotNull { it.epgChannelId }.toSet()
        // Set equality: every channel with an EPG id has programmes, and no programme points to a
        // channel outside the store.
        assertEquals(epgIds, guide.map { it.channelId }.toSet())
        val first = guide.first { it.title == "Morning Briefing" }
        assertEquals("The headlines of the day.", first.description)
        // 60 × 60,000 ms = 3,600,000 ms, one hour.
        assertEquals(60 * 60_000L, first.endTimeMillis - first.startTimeMillis)
        assertTrue(content.hasCachedData())
        // The first value of the flow is cast to Long; any other type fails here with a
        // ClassCastException.
        val lastUpdate = PagerRepository(content).loadPagingFlow().first() as Long
        assertEquals(database.updates().all.single().lastUpdateTime, lastUpdate)
        assertNotEquals(0L, lastUpdate)

        // A second sync moves the guide to generation 2 and drops generation 1.
        assertEquals("Synced $programmes programs", content.syncEpg())
        assertEquals(2L, database.updates().all.single().activeGeneration)
        // Only generation 2 rows remain, so the resync replaced the guide instead of adding to it.
        assertEquals(setOf(2L), database.program().all.map { it.generation }.toSet())
        // With a guide stored, the resolver gives ON_APP_STARTUP.
        assertEquals(PromptFrequency.ON_APP_STARTUP, EpgUpdateFrequencyResolver(content).resolveUpdateFrequency())

        // A sync keeps the favourites.
        database.liveTvBox().put(channels.getValue("201").copy().apply { isFavorite = true })
        content.exportLiveTv()
        // After a fresh live TV sync, 201 is still the only favourite.
        assertEquals(listOf("201"), database.liveTvBox().all.filter { it.isFavorite }.map { it.streamId })
    }

    @Test
    fun seriesDetailsAreFetchedOnceThenReadFromTheCache() = runBlocking {
        AuthRepositoryImpl(playerApi, authStore, database).fetchAndSaveUser("demo", "demo1234")
        val catalog: CatalogRepository = SeriesDetailsRepository(database, channelDao, authStore)

        // The first fetch calls the server and stores the response under the series id, as the
        // check on seriesDetailsBox shows below.
        val details = catalog.fetchSeriesDetails(7001)
        assertEquals("Harbor Police", details.name)
        // The raw API gives season numbers "1" and "2" (ChannelDaoTest); the repository exposes
        // season ids instead.
        assertEquals(listOf("70011", "70012"), details.seasons.map { it.id })
        // Episode groups are keyed by season id, as the screens look them up.
        assertEquals(listOf("70011", "70012"), details.episodes.keys.toList())
        assertEquals(listOf("7001101", "7001102", "7001103"), details.episodes.getValue("70011").map { it.id })
        assertTrue(database.seriesDetailsBox.get(7001)!!.data!!.contains("Harbor Police"))

        // Served from the cache once the server is gone.
        val offline = SeriesDetailsRepository(database, Retrofit.Builder().baseUrl("http://127.0.0.1:9/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(ChannelDao::class.java), authStore)
        // The repository shares the database and AppConfig, but its ChannelDao points at another
        // address, so an equal result can only come from the stored copy.
        assertEquals(details, offline.fetchSeriesDetails(7001))

        // Movie details are mapped to title, streamingId and extension from the info name, the
        // stream id and the container extension that ChannelDaoTest reads raw.
        val movie = catalog.fetchMovieDetails(5001)
        assertEquals("Iron Harbor", movie.title)
        assertEquals(5001L, movie.streamingId)
        assertEquals("mp4", movie.extension)
    }
}
