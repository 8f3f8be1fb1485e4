/*
 * Exercises the ObjectBox store built from MyObjectBox, as the app opens it: ids and queries on
 * LiveTvModel, streamId replacement, query observers with rollback on WatchedItemModel, and
 * reopening on the same directory. Each test gets a fresh store from setUp, and tearDown closes
 * whichever store the field holds at the end.
 */
package com.ixrotra.iptv.data.model.local

import android.app.Application
import app.core.PlayerKind
import app.core.PromptFrequency
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The ObjectBox stand-in (stubs/app/io/objectbox) under the app's generated MyObjectBox.
 * MyApplication is not in the build yet, so the test runs on a plain Application; the store is
 * opened as MyApplication.initObjectBox opens it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ObjectBoxStoreTest {
    /**
     * Reassigned by aSecondStoreOnTheSameDirectoryReadsTheData, so tearDown closes the reopened
     * store.
     */
    private lateinit var store: BoxStore

    private fun open(): BoxStore = MyObjectBox.builder().androidContext(RuntimeEnvironment.getApplication()).build()

    @Before
    fun setUp() {
        store = open()
    }

    @After
    fun tearDown() {
        store.close()
    }

    @Test
    fun putGivesIdsAndQueriesReadBack() {
        val box = store.boxFor(LiveTvModel::class.java)
        val news = LiveTvModel(num = 2, name = "Beta News", streamId = "2", categoryId = "news", added = 20)
        // On an empty box the first put returns id 1 and writes it back into the entity.
        assertEquals(1L, box.put(news))
        assertEquals(1L, news.id)
        box.put(listOf(
            LiveTvModel(num = 1, name = "alpha news", streamId = "1", categoryId = "news", added = 30),
            LiveTvModel(num = 3, name = "Gamma", streamId = "3", categoryId = "sport", added = 10, isFavorite = true),
        ))

        // The channel list of a category, by number (ObjectBoxQueryFlow).
        val inNews = box.query(LiveTvModel_.categoryId.equal("news")).order(LiveTvModel_.num).build().use { it.find() }
        // Ordering by num puts alpha news (1) before Beta News (2), whatever the case of their
        // names.
        assertEquals(listOf("alpha news", "Beta News"), inNews.map { it.name })
        // Newest first, and the search with its conditions (ChannelSearchCollector).
        assertEquals("alpha news", box.query().orderDesc(LiveTvModel_.added).build().use { it.findFirst() }?.name)
        val search = LiveTvModel_.name.contains("NEWS", QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .and(LiveTvModel_.categoryId.notEqual("-999"))
        // Case-insensitive contains matches both news names, and no row has categoryId -999, so
        // the count is 2.
        assertEquals(2L, box.query(search).build().use { it.count() })
        // Case-sensitive equality does not match Beta News, so nothing is counted.
        assertEquals(0L, box.query(LiveTvModel_.name.equal("beta news", QueryBuilder.StringOrder.CASE_SENSITIVE)).build().use { it.count() })
        assertEquals("Gamma", box.query(LiveTvModel_.isFavorite.equal(true)).build().use { it.findFirst() }?.name)

        // streamId is unique with REPLACE: the older row goes, the new one gets its own id.
        box.put(LiveTvModel(name = "Beta News HD", streamId = "2", categoryId = "news"))
        // Rows 1 to 3 existed; the replacement removes row 1 and adds a new row, so the count
        // stays 3.
        assertEquals(3L, box.count())
        assertNull(box.get(1))

        // The query's remove returns the number of rows removed: only Gamma is in sport.
        assertEquals(1L, box.query(LiveTvModel_.categoryId.equal("sport")).build().use { it.remove() })
        // Removing by entity deletes alpha news, which leaves only the replacement row.
        box.remove(box.query(LiveTvModel_.streamId.equal("1")).build().use { it.findFirst() }!!)
        assertEquals(listOf("Beta News HD"), box.all.map { it.name })
        store.runInTx { store.boxFor(LiveTvModel::class.java).removeAll() }
        assertEquals(true, box.isEmpty)
    }

    @Test
    fun observersAreToldOfChanges() {
        val box = store.boxFor(WatchedItemModel::class.java)
        val results = LinkedBlockingQueue<List<WatchedItemModel>>()
        val query = box.query(WatchedItemModel_.contentType.equal("movie", QueryBuilder.StringOrder.CASE_SENSITIVE)).build()
        val subscription = query.subscribe().observer { results.add(it) }
        // A new subscription delivers the current result at once, here an empty list.
        assertEquals(emptyList<WatchedItemModel>(), results.poll(5, TimeUnit.SECONDS))

        box.put(WatchedItemModel(contentType = "movie", streamId = 7, videoUrl = "u7", watchedAt = 1))
        // The put makes the query run again, and its result holds the one movie.
        assertEquals(listOf(7L), results.poll(5, TimeUnit.SECONDS)?.map { it.streamId })

        // A write that throws is rolled back and tells no one.
        runCatching { store.runInTx { box.put(WatchedItemModel(contentType = "movie")); error("abort") } }
        // The rolled-back put leaves only the first row.
        assertEquals(1L, box.count())
        subscription.cancel()
        query.close()
        box.put(WatchedItemModel(contentType = "movie", streamId = 8))
        // After cancel and close, a further put delivers nothing within 300 ms.
        assertNull(results.poll(300, TimeUnit.MILLISECONDS))
    }

    @Test
    fun aSecondStoreOnTheSameDirectoryReadsTheData() {
        store.boxFor(PlayerModel::class.java).put(PlayerModel(playerType = PlayerKind.VLC_PLAYER))
        store.boxFor(EPGUpdateModel::class.java).put(EPGUpdateModel(updateFrequency = PromptFrequency.EVERY_TWO_HOURS, activeGeneration = 4))
        store.boxFor(SeriesDetailsModel::class.java).put(SeriesDetailsModel(id = 42, data = "{}"))
        store.close()

        // Opens a second store on the directory the closed one used.
        store = open()
        // Equality on the data class: id 1, the VLC player and a null third field.
        assertEquals(PlayerModel(1, PlayerKind.VLC_PLAYER, null), store.boxFor(PlayerModel::class.java).get(1))
        assertEquals(4L, store.boxFor(EPGUpdateModel::class.java).all.single().activeGeneration)
        assertEquals("{}", store.boxFor(SeriesDetailsModel::class.java).get(42)?.data)
        // Ids go on from the saved ones.
        assertNotEquals(1L, store.boxFor(PlayerModel::class.java).put(PlayerModel()))
    }
}
