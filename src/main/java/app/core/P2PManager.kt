/*
 * Runs at most one P2P proxy session at a time: connect starts it, switches it to another swarm,
 * or reports readiness again for the same swarm, and stopSession tears it down. Each connect runs
 * under a mutex and first drains queued cleanups through awaitOutcome. The generation counter, the
 * request counter and the identity of the slot held in activeSession all act as staleness checks:
 * stopSession bumps generation, so callbacks and setup work captured under an older value stop
 * acting. Cleanup jobs are chained through pendingJob, so each one runs only after the job queued
 * before it.
 */
package app.core

import android.util.Log
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object P2PManager {

    /**
     * Set only after onProxy returns without error and the generation still matches. Cleared by
     * stopSession, by a late stop detected in startSession, and by a successful switch.
     */
    @Volatile private var currentSwarmId: String? = null
    /**
     * Only stopSession increments this. Any work that captured an earlier value treats itself as
     * stale.
     */
    private val generation = AtomicInteger(0)

    // --- Session ---
    private val activeSession = AtomicReference<SessionSlot?>(null)
    /**
     * This is the same AtomicReference object as activeSession, so Java callers read the live
     * slot.
     */
    @JvmField val currentSession = activeSession
    /**
     * Tail of the cleanup chain. Null when no cleanup is queued or awaitOutcome has drained the
     * chain.
     */
    private val pendingJob = AtomicReference<Deferred<SessionOutcome>?>(null)
    /**
     * When set, awaitOutcome reports it as CleanupFailed, but only if no queued cleanup already
     * failed.
     */
    private val lastError = AtomicReference<Exception?>(null)

    // --- Requests ---
    private val requestId = AtomicInteger(0)
    /**
     * Serializes the bodies of connect calls, so cleanup draining and session start never
     * interleave between requests.
     */
    private val mutex = Mutex()

    // --- Device ---
    val deviceInfo = AtomicReference<DeviceInfo3?>(null)

    private val epoch = AtomicInteger(0)

    // --- Flags ---
    @Volatile private var switching = false

    // --- Job registry ---
    private val jobs = CopyOnWriteArrayList<Job>()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // --- Metrics ---
    private val resetCount = AtomicInteger(0)

    // -------------------------------------------------------------------------
    // Owner-facing API
    // -------------------------------------------------------------------------

    fun startSession(
        swarmId: String,
        currentGeneration: Int,
        requestId: Int,
        sessionId: String,
        announceTracker: String,
        onReady: () -> Unit,
        onMsg: (String) -> Unit,
        onProxy: (LocalP2PProxy) -> Unit,
    ) {
        // lateinit lets both callbacks compare against the slot before it exists. They must be
        // built first, because the proxy that the slot wraps takes them.
        lateinit var slot: SessionSlot

        // Forwards readiness only while this session is still the current one
        val onConnected: () -> Unit = {
            if (generation.get() == currentGeneration &&
                this.requestId.get() == requestId &&
                activeSession.get() === slot &&
                currentSwarmId == swarmId
            ) {
                onReady.invoke()
            }
        }

        // Reports proxy errors only while this session is still the current one
        val onProxyError: (String) -> Unit = { message ->
            if (generation.get() == currentGeneration &&
                this.requestId.get() == requestId &&
                activeSession.get() === slot
            ) {
                onMsg(message)
            }
        }

        val payload = buildPayload(swarmId, announceTracker)
        val newSession = LocalP2PProxy(onConnected, onProxyError, payload, sessionId)

        slot = SessionSlot(newSession)
        // The slot is published before onProxy runs, so a concurrent stopSession can take it and
        // clean it up.
        activeSession.set(slot)

        // A stopSession may have run after connect checked the generation. Cleanup starts only if
        // this call still owns the slot. Otherwise whoever removed it handles it.
        if (generation.get() != currentGeneration) {
            if (activeSession.compareAndSet(slot, null)) {
                // SessionIdle, rather than Done, makes stopSession skip sending the disable
                // message for a session that never went live.
                slot.stopSignal.complete(SessionIdle)
                startJob(slot)
            } else {
                slot.stopSignal.complete(SessionIdle)
            }
            return
        }

        try {
            onProxy(slot.proxy)
            // Done marks the session live. stopSession sends the disable message only for a Done
            // slot.
            slot.stopSignal.complete(Done)
        } catch (e: CancellationException) {
            slot.stopSignal.complete(FailureResult(e))
            if (activeSession.compareAndSet(slot, null)) {
                startJob(slot)
            }
            switching = false
            // Rethrown so that coroutine cancellation still propagates after the slot is released.
            throw e
        } catch (e: Exception) {
            slot.stopSignal.complete(FailureResult(e))
            if (activeSession.compareAndSet(slot, null)) {
                startJob(slot)
            }
            switching = false
            onMsg(e.localizedMessage ?: "P2P setup failed")
            return
        }

        // Checked again because stopSession can run while onProxy is executing.
        if (generation.get() != currentGeneration) {
            if (activeSession.compareAndSet(slot, null)) {
                startJob(slot)
            }
            return
        }

        currentSwarmId = swarmId

        // A final check covers a stop that lands between the previous check and the swarm
        // assignment.
        if (generation.get() != currentGeneration) {
            if (activeSession.compareAndSet(slot, null)) {
                currentSwarmId = null
                startJob(slot)
            }
        }
    }

    fun stopSession(reason: String) {
        generation.incrementAndGet()
        resetCount.incrementAndGet()

        val session = activeSession.getAndSet(null)
        currentSwarmId = null
        switching = false

        if (session == null) return

        // getCompleted is called only on a completed, uncancelled signal, and runCatching turns
        // any throw into null.
        val previousOutcome = session.stopSignal.takeIf { it.isCompleted && !it.isCancelled }
            ?.let { signal -> runCatching { signal.getCompleted() }.getOrNull() }
        val wasLive = previousOutcome == Done

        // Send errors are swallowed so that cleanup still starts.
        if (wasLive) {
            try {
                session.proxy.send("""{"isP2PDisabled":true}""")
            } catch (_: Exception) {
            }
        }

        startJob(session)
    }

    // -------------------------------------------------------------------------
    // Job Management
    // -------------------------------------------------------------------------

    private fun startJob(slot: SessionSlot) {
        // Guarantees one cleanup per slot even when stopSession and startSession race to release
        // the same slot.
        if (!slot.cleanupStarted.compareAndSet(false, true)) return

        val job = JobRunner(slot)

        // Lock-free append: a lazy job that joins the current tail is built first. If another
        // thread replaced the tail meanwhile, the unstarted job is cancelled and the step is
        // retried. LAZY keeps the job from running before it is linked.
        while (true) {
            val previous = pendingJob.get()
            // Each cleanup waits for the one queued before it
            val next = scope.async(start = CoroutineStart.LAZY) {
                previous?.join()
                job.run()
            }
            if (pendingJob.compareAndSet(previous, next)) {
                jobs.add(next)
                next.invokeOnCompletion { jobs.remove(next) }
                next.start()
                return
            }
            next.cancel()
        }
    }

    /**
     * Awaiting the tail covers every earlier job, because each job joins its predecessor. The loop
     * re-reads pendingJob, since cleanups can be queued while it waits. For example, it awaits A,
     * finds that B was appended, awaits B, then clears the tail. Only outcomes of awaited tails
     * are inspected.
     */
    suspend fun awaitOutcome(): SessionOutcome {
        var target = pendingJob.get()

        var firstError: CleanupFailed? = null

        while (target != null) {
            val outcome = target.await()
            if (outcome is CleanupFailed && firstError == null) {
                firstError = outcome
            }

            // The tail is cleared only if no newer job replaced it during the await.
            if (pendingJob.get() === target) {
                pendingJob.compareAndSet(target, null)
            }

            target = pendingJob.get()
        }

        lastError.get()?.let { err ->
            if (firstError == null) {
                firstError = CleanupFailed(err)
            }
        }

        return firstError ?: CleanupOk
    }

    // -------------------------------------------------------------------------
    // Connection Pipeline
    // -------------------------------------------------------------------------

    suspend fun connect(
        swarmId: String,
        onReady: () -> Unit,
        onMsg: (String) -> Unit,
        onProxy: (LocalP2PProxy) -> Unit,
        contentName: String,
    ) {
        // Captured before any suspension, so a stopSession during mutex or cleanup waits makes
        // this request stale.
        val capturedGeneration = generation.get()
        val sessionId = newSessionId()
        // Each call supersedes earlier ones. A request that waited on the mutex while a newer one
        // arrived returns at the check below.
        val capturedId = requestId.incrementAndGet()

        // Swarm ids longer than 128 characters get no pa_ parameters, so the announce URL is just
        // the configured tracker.
        val trackerParams = if (swarmId.length > 128) {
            null
        } else {
            val info = deviceInfo.get()
            TrackerParams(
                deviceType = info?.deviceType() ?: "unknown",
                networkType = info?.networkType() ?: "unknown",
                contentId = swarmId,
                contentName = normalizeContentName(contentName)
            )
        }

        val url = buildCustomAnnounceUrl(trackerParams)

        mutex.withLock {
            if (capturedId != requestId.get()) return

            when (awaitOutcome()) {
                CleanupOk -> Unit
                is CleanupFailed -> {
                    onMsg("P2P session failed to shut down cleanly.")
                    return
                }
            }

            if (generation.get() != capturedGeneration) return

            try {
                // The same swarm is already live, so readiness is reported without restarting
                // anything.
                if (currentSwarmId == swarmId && activeSession.get() != null) {
                    if (generation.get() != capturedGeneration) return
                    onReady.invoke()
                    return
                }

                // While another switch is in progress, this request returns without starting
                // anything. It starts a session only if none exists.
                if (activeSession.get() == null || switching) {
                    if (activeSession.get() == null) {
                        startSession(
                            swarmId,
                            capturedGeneration,
                            capturedId,
                            sessionId,
                            url,
                            onReady,
                            onMsg,
                            onProxy
                        )
                    }
                    return
                }

                // Switching swarms: tear down the current session before starting the new one
                switching = true
                // getAndSet takes sole ownership of the old slot before its cleanup is queued and
                // awaited.
                val previous = activeSession.getAndSet(null)
                if (previous != null) {
                    startJob(previous)
                    when (awaitOutcome()) {
                        is CleanupFailed -> {
                            switching = false
                            onMsg("P2P session failed to switch cleanly.")
                            return
                        }
                        CleanupOk -> currentSwarmId = null
                    }
                }

                // The new session starts only if no stopSession ran during the switch cleanup.
                if (generation.get() == capturedGeneration) {
                    startSession(
                        swarmId,
                        capturedGeneration,
                        capturedId,
                        sessionId,
                        url,
                        onReady,
                        onMsg,
                        onProxy
                    )
                    switching = false
                    return
                }
                switching = false
            } catch (e: CancellationException) {
                switching = false
                throw e
            } catch (e: Exception) {
                switching = false
                Log.e("P2PManager", "Initialize failed: " + e.message)
                onMsg(e.localizedMessage ?: "P2P initialization failed")
            }
        }
    }

    // Builds ws://tracker?key=val&pa_k=v#fragment with PA params merged before the fragment
    private fun buildCustomAnnounceUrl(tracker: TrackerParams?): String {
        // The tracker host comes from remote config and may itself carry a query string and a
        // fragment.
        val base = "ws://${RemoteConfigHolder.remoteConfig.getString("tracker_url")}"

        val fragmentIdx = base.indexOf('#')
        val withoutFragment = if (fragmentIdx >= 0) base.substring(0, fragmentIdx) else base
        val fragment = if (fragmentIdx >= 0) base.substring(fragmentIdx) else ""

        val queryIdx = withoutFragment.indexOf('?')
        val baseUrl = if (queryIdx >= 0) withoutFragment.substring(0, queryIdx) else withoutFragment
        val existingQuery = if (queryIdx >= 0) withoutFragment.substring(queryIdx + 1) else ""

        // Existing pa_ parameters are dropped so that the new ones replace them. For example,
        // host?x=1&pa_schema=0#f becomes host?x=1&pa_schema=1&...#f.
        val filtered = if (existingQuery.isEmpty()) emptyList()
        else existingQuery.split('&').filterNot { it.startsWith("pa_") }

        val pa = if (tracker == null) emptyList() else buildList {
            add("pa_schema=1")
            add("pa_app_version=${encodeQueryValue("1.0.30")}")
            add("pa_platform=android")
            add("pa_device_type=${encodeQueryValue(tracker.deviceType)}")
            add("pa_network_type=${encodeQueryValue(tracker.networkType)}")
            add("pa_content_id=${encodeQueryValue(tracker.contentId)}")
            // When contentName is null, the pa_content_name parameter is omitted entirely.
            tracker.contentName?.let { add("pa_content_name=${encodeQueryValue(it)}") }
        }

        val merged = filtered + pa
        val finalBase = if (merged.isNotEmpty()) {
            "$baseUrl?${merged.joinToString("&")}"
        } else {
            baseUrl
        }

        return finalBase + fragment
    }


    /**
     * Produces, for swarm s and tracker u, the JSON {"swarmId":"s","announceTrackers":["u"]}.
     */
    private fun buildPayload(swarmId: String, announceTracker: String): String {
        val trackerArr = JsonArray().apply { add(announceTracker) }
        val payloadObj = JsonObject().apply {
            addProperty("swarmId", swarmId)
            add("announceTrackers", trackerArr)
        }
        return payloadObj.toString()
    }
}
