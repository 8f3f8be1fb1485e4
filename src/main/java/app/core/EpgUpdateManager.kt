/*
 * Schedules EPG syncs according to the update frequency from syncSource. At startup it counts
 * stored programs of the active generation and compares the timestamp read from delaySource's flow
 * against a 2 or 4 hour window. It syncs at once when data is missing, and when it is stale it
 * checks again after 15 s. For the two- and four-hour frequencies it then loops, sleeping until
 * the interval since that timestamp has passed. Every sync goes through performSync, which turns
 * the fetcher's message into a SyncResult.
 */
package app.core

import android.util.Log
import com.ixrotra.iptv.data.model.local.EPGUpdateModel
import com.ixrotra.iptv.data.model.local.EpgProgramModel_
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive

/**
 * SKIPPED is handled like FAILED by the scheduler: both lead to a 15-minute back-off.
 */
enum class SyncResult { SUCCESS, FAILED, SKIPPED }

/**
 * STALE_DELAYED covers both an unknown (non-positive) timestamp and one older than the window.
 */
enum class FreshnessState { MISSING, FRESH_SKIP, STALE_DELAYED }

class FreshnessResult(
    val state: FreshnessState,
    val timeMillis: Long,
    val count: Long,
    val elapsedMillis: Long?
)

class EpgUpdateManager(
    private val syncSource: EpgUpdateFrequencyResolver,
    private val epgFetcher: EpgFetcher,
    private val delaySource: PagerRepository,
    private val database: DataSourceHolder
) {
    var isStarted = false
    var epgSyncJob: Job? = null
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val delayFn: suspend (Long) -> Unit = { delay(it) }
    private val clock: () -> Long = { System.currentTimeMillis() }

    /** The dashboard runs this in [scope] while it is started (as [epgSyncJob]). */
    suspend fun startEpgSync() = runPeriodicSync()

    private suspend fun runPeriodicSync() {
        val frequency = syncSource.resolveUpdateFrequency()
        // NEVER returns before any database read or sync.
        if (frequency == PromptFrequency.NEVER) return

        // EVERY_FOUR_HOURS uses a 4 h freshness window; the others use 2 h.
        val freshnessWindow = if (frequency == PromptFrequency.EVERY_FOUR_HOURS) 4L * 60 * 60 * 1000 else 2L * 60 * 60 * 1000

        // Startup check: sync when data is missing, re-check once after a short delay when stale
        val startupResult = when (checkFreshness(freshnessWindow).state) {
            FreshnessState.MISSING -> performSync(source = "startup_missing")
            FreshnessState.FRESH_SKIP -> null
            FreshnessState.STALE_DELAYED -> {
                delayFn(15_000L)
                coroutineContext.ensureActive()
                when (checkFreshness(freshnessWindow).state) {
                    FreshnessState.FRESH_SKIP -> null
                    // Example: with a 2 h window and a timestamp 3 h old, both checks give
                    // STALE_DELAYED, so one sync runs about 15 s after start.
                    FreshnessState.MISSING, FreshnessState.STALE_DELAYED -> performSync(source = "startup_stale")
                }
            }
        }

        // Only the two- and four-hour frequencies go past this point into the loop.
        if (frequency == PromptFrequency.ON_APP_STARTUP) return

        // startupResult is null when data was fresh, so there is no back-off in that case.
        if (startupResult == SyncResult.FAILED || startupResult == SyncResult.SKIPPED) {
            delayFn(15L * 60 * 1000)
            coroutineContext.ensureActive()
        }

        // Any other frequency returns from the else branch.
        val interval = when (frequency) {
            PromptFrequency.EVERY_TWO_HOURS -> 2L * 60 * 60 * 1000
            PromptFrequency.EVERY_FOUR_HOURS -> 4L * 60 * 60 * 1000
            else -> return
        }

        while (coroutineContext.isActive) {
            val lastSync = (delaySource.loadPagingFlow().first() as Number).toLong()
            val now = clock()
            // Clamping stops a future timestamp from giving a negative elapsed time, so remaining
            // never exceeds interval.
            val elapsed = (now - lastSync).coerceAtLeast(0L)
            // Example: interval 4 h and last sync 3 h ago gives remaining 1 h, so the loop sleeps
            // 1 h and then reads the timestamp again.
            val remaining = (interval - elapsed).coerceAtLeast(0L)
            if (remaining > 0) delayFn(remaining)
            else {
                val result = performSync(source = "periodic")
                // After a success the loop reads the timestamp again at once; any other result
                // waits 15 minutes first.
                if (result != SyncResult.SUCCESS) {
                    delayFn(15L * 60 * 1000)
                    coroutineContext.ensureActive()
                }
            }
        }
    }

    private suspend fun performSync(source: String): SyncResult {
        val startedAt = clock()
        return try {
            val message = epgFetcher.syncEpg()
            clock()
            val sr = when {
                // Substrings are checked in order, so a message containing "Synced" counts as
                // SUCCESS even if it also has the skip text.
                message.contains("Synced") -> SyncResult.SUCCESS
                message.contains("EPG sync skipped") -> SyncResult.SKIPPED
                else -> SyncResult.FAILED
            }
            sr.toString()
            sr
        } catch (e: Exception) {
            // Cancellation is rethrown so that stopping the job ends the loop instead of being
            // counted as a failure.
            if (e is CancellationException) throw e
            val elapsed = clock() - startedAt
            // A negative elapsed time, from the clock moving backwards, is logged as 0.
            Log.w(
                "EpgUpdateManager",
                "epg_sync[$source]: failed in ${if (elapsed < 0L) 0L else elapsed}ms class=${e::class.java.simpleName}"
            )
            return SyncResult.FAILED
        }
    }

    private suspend fun checkFreshness(thresholdMillis: Long): FreshnessResult {
        val db = (database.source as EpgSyncRepository).store
        val entity: EPGUpdateModel? = db.epgUpdateBox().getAll().firstOrNull()
        // With no update record, generation 0 is counted.
        val generation = entity?.activeGeneration ?: 0L
        // use closes the built query after counting.
        val count = db.epgProgramBox().query(EpgProgramModel_.generation.equal(generation)).build().use { it.count() }

        val lastSync = (delaySource.loadPagingFlow().first() as Number).toLong()
        val now = clock()
        // An empty generation is MISSING even when the sync timestamp is recent.
        if (count <= 0L) return FreshnessResult(FreshnessState.MISSING, 0L, count, null)
        if (lastSync <= 0L) return FreshnessResult(FreshnessState.STALE_DELAYED, 15_000L, count, null)

        val elapsed = now - lastSync
        // Elapsed time exactly equal to the threshold counts as stale.
        return if (elapsed < thresholdMillis) FreshnessResult(FreshnessState.FRESH_SKIP, 0L, count, elapsed)
        else FreshnessResult(FreshnessState.STALE_DELAYED, 15_000L, count, elapsed)
    }
}
