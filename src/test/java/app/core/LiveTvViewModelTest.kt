/*
 * Builds LiveTvViewModel by hand over a real ObjectBox store seeded with two categories, three
 * channels and one programme airing now. The view model's work runs on the Robolectric main
 * looper. For that reason every check goes through awaitState, which idles that looper and polls
 * uiState until a predicate holds or five seconds pass. Firebase is initialised in setUp and its
 * instances are cleared in tearDown. The view-model scope is cancelled before the store closes.
 */
package app.core

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.ixrotra.iptv.data.model.local.EpgProgramModel
import com.ixrotra.iptv.data.model.local.LiveTvCategoryModel
import com.ixrotra.iptv.data.model.local.LiveTvModel
import com.ixrotra.iptv.data.model.local.MyObjectBox
import com.ixrotra.iptv.domain.entity.video.CategoryEntity
import com.ixrotra.iptv.domain.entity.video.ContinueWatchingEntity
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * The dashboard's live-TV jobs through LiveTvViewModel, built as the Koin module builds it, on the
 * app's store: the categories and the first one's channels with their guide, zapping, a search and
 * a favourite. MyApplication is not in the build yet, so the store is opened as it opens it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveTvViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var database: AppDatabase
    private lateinit var viewModel: LiveTvViewModel
    /**
     * Taken once per test instance, so the seeded programme covers the whole run, from a minute
     * before to an hour after.
     */
    private val now = System.currentTimeMillis()

    @Before
    fun setUp() {
        // Initialised before the view model is built; tearDown clears the instances again after
        // each test.
        FirebaseApp.initializeApp(app)
        BoxStoreGlobal.store = MyObjectBox.builder().androidContext(app).build()
        database = AppDatabase(BoxStoreGlobal.store)
        database.getMovieBox().put(listOf(LiveTvCategoryModel(categoryId = 1, categoryName = "News", total = 2), LiveTvCategoryModel(categoryId = 2, categoryName = "Sport", total = 1)))
        // News One is stored with a padded EPG id, yet its guide is expected under news.one. The
        // checks below therefore rely on the id being trimmed.
        database.getLiveTv().put(listOf(
            LiveTvModel(num = 2, name = "News Two", streamId = "12", epgChannelId = "news.two", categoryId = "1"),
            LiveTvModel(num = 1, name = "News One", streamId = "11", epgChannelId = " news.one ", categoryId = "1"),
            LiveTvModel(num = 3, name = "Sport One", streamId = "21", epgChannelId = "sport.one", categoryId = "2"),
        ))
        // It started a minute ago and ends in an hour, so it is what currentProgram should show
        // after a channel is selected.
        database.program().put(EpgProgramModel(channelId = "news.one", title = "Now on News", description = null, startTimeMillis = now - 60_000, endTimeMillis = now + 3_600_000))
        // No request is made here; the repositories only need a ChannelDao to be built.
        val dao = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(ChannelDao::class.java)
        val catalog = SeriesDetailsRepository(database, dao, AppConfig())
        val content = EpgSyncRepository(database, dao, AppConfig())
        viewModel = LiveTvViewModel(
            DownloadQueue(catalog), ThumbnailLoader(catalog), RecentChannels(content), TrackSelector(catalog),
            EventQuerySource(content), FlowOpener(catalog), AudioTrackPicker(catalog), SourceHolder(catalog),
            LocalQueryFactory(catalog), ValueHolder(catalog), ChapterIndex(catalog), ValueHolder3(catalog),
            RadioStation(catalog), ProviderHolder(catalog), PagerRepository(content), LiveTvRepository(catalog),
            PlayerManager(PlayerTypeResolver(content), DownloadManager(content), app),
        )
    }

    @After
    fun tearDown() {
        // Cancelled before the store closes, so no pending collection reads the closed box.
        viewModel.viewModelScope.cancel()
        BoxStoreGlobal.store.close()
        FirebaseApp.clearInstancesForTest()
    }

    /** Runs the main looper (the view model's scope) until [done] holds for the state, at most 5 s. */
    private fun awaitState(done: (MiniPlayerState) -> Boolean): MiniPlayerState {
        // A deadline 5 000 ms ahead. After it passes, check throws with the last state in its
        // message.
        val until = System.currentTimeMillis() + 5_000
        while (true) {
            // idle() runs every task due now on the main looper, including coroutines the view
            // model launched.
            shadowOf(Looper.getMainLooper()).idle()
            val state = viewModel.uiState.value
            if (done(state)) return state
            check(System.currentTimeMillis() < until) { "state never matched: $state" }
            Thread.sleep(10)
        }
    }

    @Test
    fun channelsOfTheFirstCategoryWithTheirGuideZappingSearchAndFavourite() {
        // Waits until both the channel list and the request's item list hold the two News
        // channels, and news.one is listed in loadingEpgIds.
        var state = awaitState { it.channels.size == 2 && it.request.items.size == 2 && "news.one" in it.loadingEpgIds }
        assertEquals(listOf("News", "Sport"), state.categories.map { it.title })
        assertEquals("News", state.selectedCategory?.title)
        // Ordered by channel number, not by insertion: News Two was stored first with num 2.
        assertEquals(listOf("News One", "News Two"), state.channels.map { it.name })
        assertEquals(listOf("Now on News"), state.epgByChannel["news.one"]?.map { it.title })

        // Watching a channel from the browser shows what is on now; zapping walks the grid.
        viewModel.selectChannel(state.request.items[0])
        // currentProgram is filled asynchronously, so the state is awaited again after selecting.
        state = awaitState { it.currentProgram != null }
        assertEquals("11", state.request.streamId)
        assertEquals("Now on News", state.currentProgram?.title)
        viewModel.moveToAdjacentChannel(SkipDirection.NEXT)
        // NEXT moves from stream 11 to 12, the next channel in the grid, and playingStreamId
        // follows it.
        assertEquals("12", awaitState { it.request.streamId == "12" }.request.playingStreamId)

        viewModel.searchVideo("sport")
        // The lowercase query matches Sport One, so the name match ignores case.
        assertEquals(listOf("Sport One"), awaitState { it.channels.map { c -> c.name } == listOf("Sport One") }.channels.map { it.name })

        // state still holds the channels from the earlier wait, so index 1 is News Two. The store
        // check at the end shows that this call marks it favourite.
        viewModel.openChannel(state.channels[1])
        viewModel.changeVideoType(ContentType.FAVORITES)
        viewModel.loadFavorites()
        state = awaitState { it.liveItems.isNotEmpty() }
        assertEquals(listOf("News Two"), state.liveItems.map { it.name })
        // One total per favourites category: the first counts the single favourite, and the other
        // two count none.
        assertEquals(listOf(1, 0, 0), state.favoriteCategories.map { it.total })
        // Confirms that the flag was written to the store, not only to the UI state.
        assertTrue(database.getLiveTv().all.single { it.streamId == "12" }.isFavorite)
    }

    /**
     * The search field's rules (DashboardActions kind 1): in Continue Watching the query is only
     * stored; in My Fav's a query cleared reloads the favourites instead of searching.
     */
    @Test
    fun searchSkipsContinueWatchingAndAClearedQueryReloadsMyFavs() {
        // Waits for the initial load to settle, so any later Loading status can only come from the
        // search.
        awaitState { it.channels.size == 2 && it.channelLoadState == LoadState.Success }
        val query = mutableStateOf("")
        // Puts the Continue Watching category straight into the state, without loading it.
        viewModel.uiState.update { it.copy(selectedCategory = CategoryEntity(ContinueWatchingEntity.CATEGORY_TITLE, ContinueWatchingEntity.CATEGORY_ID, 0)) }
        search(viewModel, query, "sport")
        assertEquals("sport", query.value)
        // Still Success: the query was stored but no channel load started.
        assertEquals(LoadState.Success, viewModel.uiState.value.channelLoadState)

        viewModel.changeVideoType(ContentType.FAVORITES)
        viewModel.loadFavorites()
        // Waits until favourites are loaded, the favourites category is selected and no channel
        // load is running, so the next assertions see only the search's effect.
        val state = awaitState { it.favoritesLoadState == LoadState.Success && it.selectedCategory?.id == -101L && it.channelLoadState != LoadState.Loading }
        search(viewModel, query, "")
        // The cleared query put favourites back into Loading and left channelLoadState as it was.
        assertEquals(LoadState.Loading, viewModel.uiState.value.favoritesLoadState)
        assertEquals(state.channelLoadState, viewModel.uiState.value.channelLoadState)
        search(viewModel, query, "news")
        // A non-empty query in My Fav's starts a channel search instead, so channelLoadState turns
        // Loading.
        assertEquals(LoadState.Loading, viewModel.uiState.value.channelLoadState)
    }
}
