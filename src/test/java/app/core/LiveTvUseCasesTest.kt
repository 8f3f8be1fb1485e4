package app.core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.ixrotra.iptv.data.model.local.EpgProgramModel
import com.ixrotra.iptv.data.model.local.LiveTvCategoryModel
import com.ixrotra.iptv.data.model.local.LiveTvModel
import com.ixrotra.iptv.data.model.local.MyObjectBox
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * Live-TV jobs through LiveTvViewModel's use cases on the app's store, as the Koin module builds
 * them over the two repositories: the categories, a category's channels, a search, a favourite and
 * a channel's guide. MyApplication is not in the build yet, so the store is opened as it opens it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveTvUseCasesTest {
    private lateinit var catalog: CatalogRepository
    private lateinit var content: ContentRepository

    @Before
    fun setUp() {
        BoxStoreGlobal.store = MyObjectBox.builder().androidContext(ApplicationProvider.getApplicationContext<Application>()).build()
        val database = AppDatabase(BoxStoreGlobal.store)
        // No request is made here; the repositories only need a ChannelDao to be built.
        val dao = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(ChannelDao::class.java)
        catalog = SeriesDetailsRepository(database, dao, AppConfig())
        content = EpgSyncRepository(database, dao, AppConfig())
        database.getMovieBox().put(listOf(LiveTvCategoryModel(categoryId = 1, categoryName = "News", total = 2), LiveTvCategoryModel(categoryId = 2, categoryName = "Sport", total = 1)))
        database.getLiveTv().put(listOf(
            LiveTvModel(num = 2, name = "News Two", streamId = "12", epgChannelId = "news.two", categoryId = "1"),
            LiveTvModel(num = 1, name = "News One", streamId = "11", epgChannelId = "news.one", categoryId = "1"),
            LiveTvModel(num = 3, name = "Sport One", streamId = "21", epgChannelId = "sport.one", categoryId = "2"),
        ))
        database.program().put(listOf(
            EpgProgramModel(channelId = "news.one", title = "Morning News", description = null, startTimeMillis = 1_000, endTimeMillis = 2_000),
            EpgProgramModel(channelId = "news.one", title = "Late News", description = null, startTimeMillis = 9_000, endTimeMillis = 10_000),
            EpgProgramModel(channelId = "sport.one", title = "Match", description = null, startTimeMillis = 1_000, endTimeMillis = 2_000),
        ))
    }

    @After
    fun tearDown() {
        BoxStoreGlobal.store.close()
    }

    @Test
    fun categoriesChannelsSearchFavouritesAndGuide() = runBlocking {
        assertEquals(listOf("News", "Sport"), ValueHolder3(catalog).liveTvCategories().first().map { it.title })
        // A category's channels by number.
        val news = DownloadQueue(catalog).channelsByCategory("1").first()
        assertEquals(listOf("News One", "News Two"), news.map { it.name })
        assertEquals(listOf("Sport One"), ThumbnailLoader(catalog).fetchByCategory("2").first().map { it.name })
        assertEquals(listOf("Sport One"), FlowOpener(catalog).openStream("SPORT", false).first().map { it.name })

        TrackSelector(catalog).execute("21")
        assertEquals(listOf("21"), ChapterIndex(catalog).favoriteChannels().first().map { it.streamId })
        assertEquals(listOf("Sport One"), FlowOpener(catalog).openStream("o", true).first().map { it.name })

        // The guide window keeps the programmes that overlap it, for the trimmed EPG ids asked for.
        val guide = RecentChannels(content).loadEpg(1_500, 9_500, arrayOf("news.one")).first()
        assertEquals(listOf("Morning News", "Late News"), guide.map { it.title })
        assertEquals(listOf("Match"), EventQuerySource(content).queryEvents(0, 5_000, arrayOf("sport.one")).first().map { it.title })
    }
}
