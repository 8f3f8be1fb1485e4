package app.core

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** What a playback's telemetry session reports about: the stream and the device. */
class StreamParams(
    @JvmField val streamId: String,
    @JvmField val url: String,
    @JvmField val title: String,
    @JvmField val deviceId: String,
    @JvmField val deviceModel: String,
) {
    companion object {
        /** A stream URL as sessions compare and report it: no surrounding blanks, no fragment. */
        @JvmStatic
        fun normalizeUrl(url: String): String = url.trim().substringBefore('#')
    }
}

/** How often a telemetry session reports while it runs. */
class P2pSettings(@JvmField val reportIntervalMs: Long) {
    companion object {
        @JvmField
        val DEFAULT = P2pSettings(30_000L)
    }
}

/** The P2P engine's transfer counters of one session (StatsEventHandler fills them). */
class TransferStats {
    @JvmField var p2pBytes = 0L
    @JvmField var httpBytes = 0L
    @JvmField var sentBytes = 0L
    @JvmField var playerBytes = 0L
    @JvmField val connectedPeers = HashSet<String>()
    @JvmField var currentPeers = 0
    @JvmField var peakPeers = 0
    @JvmField var p2pPeerTypes = 0
    @JvmField var httpPeerTypes = 0
    @JvmField var segmentErrors = 0
    @JvmField var retries = 0

    companion object {
        /** Adds without overflowing: the sum stops at Long.MAX_VALUE. */
        @JvmStatic
        fun addBytes(total: Long, bytes: Long): Long = if (total > Long.MAX_VALUE - bytes) Long.MAX_VALUE else total + bytes
    }
}

/**
 * A playback's telemetry session (ExoPlayerController.p2pSession): it reports the stream, the
 * player's pauses and states, the start timings and the transfer counters to [url] (the
 * telemetry endpoint, ComposeUtils.toTelemetryUrl) with [token]: at the start ([MonitorTask]),
 * every [P2pSettings.reportIntervalMs] and once more when [finalize] ends it.
 */
class StreamMonitor(
    @JvmField val params: StreamParams,
    @JvmField val settings: P2pSettings,
    @JvmField val url: String,
    @JvmField val token: String,
) {
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @JvmField var job: Job? = null
    /** Bumped when the session ends: events of an earlier generation are dropped. */
    @JvmField val generation = AtomicInteger(0)
    @JvmField val stats = TransferStats()
    private val ended = AtomicBoolean(false)
    @Volatile private var paused = false
    @Volatile private var playerState = 0
    @Volatile private var timings: JsonObject? = null

    fun recordPause(isPlaying: Boolean) {
        paused = !isPlaying
    }

    fun recordPlayerState(state: Int) {
        playerState = state
    }

    /** Milliseconds from the start to the proxy's readiness, to the first frame and to now. */
    fun reportTimings(readyMs: Long?, firstFrameMs: Long?, elapsedMs: Long) {
        timings = JsonObject().apply {
            addProperty("ready_ms", readyMs)
            addProperty("first_frame_ms", firstFrameMs)
            addProperty("elapsed_ms", elapsedMs)
        }
    }

    /** The P2P loader's engine events are counted by this session's StatsEventHandlers. */
    fun attachListeners(playback: PendingPlayback) {
        playback.monitor = this
    }

    /** Ends the session once: the report loop stops and a last report is sent. */
    fun finalize() {
        if (!ended.compareAndSet(false, true)) return
        generation.incrementAndGet()
        job?.cancel()
        CoroutineScope(Dispatchers.IO).launch {
            send("end")
            scope.cancel()
        }
    }

    fun send(event: String) {
        val body = JsonObject().apply {
            addProperty("event", event)
            addProperty("stream_id", params.streamId)
            addProperty("url", params.url)
            addProperty("title", params.title)
            addProperty("device_id", params.deviceId)
            addProperty("device_model", params.deviceModel)
            addProperty("paused", paused)
            addProperty("player_state", playerState)
            timings?.let { add("timings", it) }
            add("stats", synchronized(stats) {
                JsonObject().apply {
                    addProperty("p2p_bytes", stats.p2pBytes)
                    addProperty("http_bytes", stats.httpBytes)
                    addProperty("sent_bytes", stats.sentBytes)
                    addProperty("player_bytes", stats.playerBytes)
                    addProperty("peak_peers", stats.peakPeers)
                    addProperty("segment_errors", stats.segmentErrors)
                    addProperty("retries", stats.retries)
                }
            })
        }
        val request = Request.Builder().url(url)
            .header("Authorization", "Bearer $token")
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        try {
            client.newCall(request).execute().close()
        } catch (e: Exception) {
            android.util.Log.w("StreamMonitor", "telemetry report failed: ${e.message}")
        }
    }

    companion object {
        private val client = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()
    }
}

/** The session's report loop: a start report, then one every reportIntervalMs. */
class MonitorTask(private val monitor: StreamMonitor) {
    suspend fun invokeSuspend() {
        monitor.send("start")
        while (true) {
            delay(monitor.settings.reportIntervalMs)
            monitor.send("update")
        }
    }
}

/** Counts the bytes the player reads into the session's stats; no session, nothing counted. */
class StreamTransferListener(private val monitor: StreamMonitor?) : TransferListener {
    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}

    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}

    override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {
        val stats = monitor?.stats ?: return
        synchronized(stats) { stats.playerBytes = TransferStats.addBytes(stats.playerBytes, bytesTransferred.toLong()) }
    }

    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}
}
