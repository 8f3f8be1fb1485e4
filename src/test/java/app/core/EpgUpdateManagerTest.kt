/*
 * Runs EpgUpdateManager and EpgFetcher against StandInServer on a real ObjectBox store. It counts
 * the programmes whose generation matches the one marked active in the EpgUpdate record. The first
 * test checks that a first sync fills the guide and that an immediate second sync leaves the
 * update record and the count unchanged. The second test runs two syncs concurrently and compares
 * the count with a later single sync. setUp stores the demo user before the manager is built.
 */
package app.core

import host.StandInServer
import android.app.Application
import com.ixrotra.iptv.data.model.local.EpgProgramModel_
import com.ixrotra.iptv.data.model.local.MyObjectBox
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The dashboard's background guide update (EpgUpdateManager, frequency "App Startup") against the
 * stand-in server: with no guide stored it downloads one; with a fresh guide it leaves it alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpgUpdateManagerTest {
    private lateinit var server: StandInServer
    private lateinit var manager: EpgUpdateManager
    private lateinit var database: AppDatabase
    private lateinit var fetcher: EpgFetcher

    @Before
    fun setUp() {
        server = StandInServer()
        val retrofit = server.retrofit()
        BoxStoreGlobal.store = MyObjectBox.builder().androidContext(RuntimeEnvironment.getApplication()).build()
        database = AppDatabase(BoxStoreGlobal.store)
        runBlocking { AuthRepositoryImpl(retrofit.create(PlayerApi::class.java), AppConfig(), database).fetchAndSaveUser("demo", "demo1234") }
        val repository = EpgSyncRepository(database, retrofit.create(ChannelDao::class.java), AppConfig())
        // As the Koin module makes it (ContentSyncManager).
        fetcher = EpgFetcher(repository)
        manager = EpgUpdateManager(EpgUpdateFrequencyResolver(repository), fetcher, PagerRepository(repository), DataSourceHolder(repository))
    }

    @After
    fun tearDown() {
        BoxStoreGlobal.store.close()
        server.stop()
    }

    private fun activeProgrammes(): Long {
        // first() throws on an empty box, so this is only called after a sync has written an
        // update record.
        val generation = database.epgUpdateBox().all.first().activeGeneration
        // Only rows of the active generation are counted, so programmes of an older generation
        // still in the box are left out. use closes the built query.
        return database.epgProgramBox().query(EpgProgramModel_.generation.equal(generation)).build().use { it.count() }
    }

    @Test
    fun aMissingGuideIsDownloadedAtStartAndAFreshOneKept() {
        // A channel's guide, read before the download, follows it to the new guide (RangeFetchRunner).
        val now = System.currentTimeMillis()
        val scope = CoroutineScope(Dispatchers.IO)
        // Eagerly starts collecting at once, so the flow is already observing the channel before
        // the sync writes. null is its value until the first emission.
        val guide = channelProgramsFlow(database, now, now + 1, arrayOf("sportarena.stand")).stateIn(scope, SharingStarted.Eagerly, null)
        // The 30 s cap makes a hung sync fail the test instead of blocking it.
        runBlocking { withTimeout(30_000) { manager.startEpgSync() } }
        // Waits for the already-collecting flow to emit a non-empty list, which shows it picked up
        // the new guide without being collected again.
        runBlocking { withTimeout(10_000) { guide.first { !it.isNullOrEmpty() } } }
        // Stops the IO scope so the eager collector does not outlive the store, which tearDown
        // closes.
        scope.cancel()
        val programmes = activeProgrammes()
        assertTrue(programmes > 0)
        // single() also asserts that the first sync created exactly one update record.
        val update = database.epgUpdateBox().all.single()
        assertTrue(update.lastUpdateTime > 0)

        runBlocking { withTimeout(30_000) { manager.startEpgSync() } }
        // The record read back equals the first one and the count below is unchanged; that is how
        // the test sees the fresh guide being kept.
        assertEquals(update, database.epgUpdateBox().all.single())
        assertEquals(programmes, activeProgrammes())
    }

    /**
     * The start's update and Settings' Update EPG at once: each takes its own generation, so the
     * guide holds each programme once.
     */
    @Test
    fun twoGuideUpdatesAtOnceLeaveEachProgrammeOnce() {
        runBlocking(Dispatchers.IO) {
            // Both syncs start on IO threads; awaitAll rethrows the first failure from either.
            withTimeout(30_000) { listOf(async { manager.startEpgSync() }, async { fetcher.syncEpg() }).awaitAll() }
        }
        val together = activeProgrammes()
        runBlocking { withTimeout(30_000) { fetcher.syncEpg() } }
        // A later single sync gives the reference count. Programmes written twice by the
        // concurrent pair would make the first count larger.
        assertEquals(activeProgrammes(), together)
    }
}
