/*
 * Checks that the Retrofit interfaces PlayerApi and ChannelDao turn the StandInServer's responses
 * into the app's models, on plain JUnit with no Robolectric runner, because no Android context or
 * store is involved. One server and one Retrofit are built before the first test and the server is
 * stopped after the last. Each test makes its proxies from that shared Retrofit and runs the
 * suspend calls inside runBlocking.
 */
package app.core

import host.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import retrofit2.Retrofit

/** PlayerApi and ChannelDao against the stand-in server (stubs/iptv-server), built as the Koin module builds them. */
class ChannelDaoTest {
    /**
     * Both fields are lateinit, so they are only usable after startServer has run; the tests read
     * them through the proxy getters below.
     */
    companion object {
        private lateinit var server: StandInServer
        private lateinit var retrofit: Retrofit

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer()
            retrofit = server.retrofit()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    /**
     * A getter, not a stored value: every access calls retrofit.create again, so no proxy is held
     * between calls.
     */
    private val playerApi get() = retrofit.create(PlayerApi::class.java)
    private val dao get() = retrofit.create(ChannelDao::class.java)

    @Test
    fun userInfoReadsTheAccountAndNothingForAWrongPassword() = runBlocking {
        // The !! makes the test fail at once if the response carries no user_info object.
        val user = playerApi.getUserInfo("demo", "demo1234", "user_info").userInfo!!
        assertEquals("demo", user.username)
        assertEquals("demo1234", user.password)
        assertEquals("Active", user.status)
        assertEquals("1924992000", user.expDate)
        assertEquals("2", user.maxConnections)
        assertEquals("0", user.activeCons)
        assertEquals(listOf("m3u8", "ts"), user.allowedOutputFormats)
        assertEquals("1704067200", user.createdAt)

        // A wrong password still yields a user_info object, only with null fields, so a failed
        // login shows in the fields and not as a missing object or an exception.
        val wrong = playerApi.getUserInfo("demo", "nope", "user_info").userInfo!!
        assertNull(wrong.username)
        assertNull(wrong.status)
        // The stream list for bad credentials parses to an empty list instead of throwing.
        assertTrue(dao.getLiveTvs("demo", "nope", "get_live_streams").isEmpty())
    }

    @Test
    fun listsAndCategoriesParse() = runBlocking {
        val tvs = dao.getLiveTvs("demo", "demo1234", "get_live_streams")
        assertEquals(6, tvs.size)
        val news = tvs.first()
        assertEquals("101", news.streamId)
        assertEquals("worldnews24.stand", news.epgChannelId)
        assertEquals("1", news.categoryId)
        assertEquals(1704067200L, news.added)
        // At this level isAdult is the string "1" or "0"; DataSyncTest shows it stored as a
        // Boolean.
        assertEquals(listOf("901"), tvs.filter { it.isAdult == "1" }.map { it.streamId })
        assertEquals(listOf("0"), tvs.filter { it.streamId != "901" }.map { it.isAdult }.distinct())
        val categories = dao.getLiveTvsCategories("demo", "demo1234", "get_live_categories")
        assertEquals(listOf("1", "2", "3", "9"), categories.map { it.categoryId })
        assertEquals("Adult", categories.last().categoryName)

        val movies = dao.getMovies("demo", "demo1234", "get_vod_streams")
        assertEquals(5001, movies.first().streamID)
        // A delta of 0.0 demands the exact double.
        assertEquals(3.7, movies.first().rating5Based!!, 0.0)
        assertEquals(3, dao.getMovieCategories("demo", "demo1234", "get_vod_categories").size)
        val series = dao.getSeries("demo", "demo1234", "get_series")
        assertEquals(listOf("7001", "7002"), series.map { it.seriesId })
        assertEquals("20", series.first().categoryId)
        assertEquals(2, dao.getSeriesCategories("demo", "demo1234", "get_series_categories").size)
    }

    @Test
    fun detailsAndGuide() = runBlocking {
        val movie = dao.getMovieDetails("demo", "demo1234", action = "get_vod_info", id = 5001)
        assertEquals("Iron Harbor", movie.info?.name)
        assertEquals("01:52:00", movie.info?.duration)
        assertEquals(5001L, movie.movieData?.streamID)
        assertEquals("mp4", movie.movieData?.containerExtension)

        val series = dao.getSeriesDetails(username = "demo", password = "demo1234", action = "get_series_info", id = 7001)
        assertEquals("Harbor Police", series.info?.name)
        assertEquals("20", series.info?.categoryID)
        assertEquals(listOf("1", "2"), series.seasons?.map { it.seasonNumber })
        // Here episodes are keyed by season number ("1", "2"), and the sizes 3 and 2 are read in
        // the map's iteration order, so that order must follow the served order.
        assertEquals(listOf(3, 2), series.episodes?.values?.map { it.size })
        val first = series.episodes!!.getValue("1").first()
        assertEquals("7001101", first.id)
        assertEquals("1", first.episodeNum)
        assertEquals("Arrival.", first.info?.plot)

        // The guide comes back as a raw Response; use closes the body after it is read as text.
        val guide = dao.getXmlTv("demo", "demo1234")
        assertTrue(guide.isSuccessful)
        assertTrue(guide.body()!!.use { it.string() }.contains("<programme start="))
    }
}
