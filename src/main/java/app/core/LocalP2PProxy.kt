package app.core

import android.content.Context
import androidx.media3.common.util.Log
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.encodeURLQueryComponent
import io.ktor.server.application.ApplicationCall
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.response.respond
import io.ktor.server.response.respondOutputStream
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.routing
import io.ktor.util.decodeBase64String
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

class LocalP2PProxy(
    val onConnected: (() -> Unit)?,
    val onProxyError: ((String) -> Unit)?,
    val payload: String?,
    val sessionKey: String?
) {
    val trackers: List<Any> = emptyList()

    /** Requests whose fetch from the origin failed. */
    val retryPolicy = AtomicInteger(0)
    val sessionId: String = sessionKey ?: UUID.randomUUID().toString()

    /** Set once the proxy is stopping: requests are refused from then on. */
    val lockState = lazy { AtomicBoolean(false) }

    @Volatile var state = LifecycleState.INITIALIZED
    val startedRef = AtomicReference<Throwable?>(null)
    val errorRef = AtomicReference<Throwable?>(null)

    /**
     * start assigns these; awaitReady before start throws UninitializedPropertyAccessException
     * (startupControl may be set by the player before start).
     */
    lateinit var bridgeCall: Job
    lateinit var sessionSync: CoroutineScope
    lateinit var transferControl: OkHttpClient
    lateinit var pollControl: HlsPlaylistRewriter
    /** The P2P engine: its page in a hidden WebView, started for a player by [startEngine]. */
    lateinit var loaderControl: WebViewManager
    /** The engine's state, shared by the rewriter and the engine page. */
    val engineState = P2pEngineState()
    /** The player's timeline (HlsTimeline) when the player set one before start, else wall-clock time. */
    lateinit var startupControl: HlsPlaylistSource

    @Volatile var cachedHandler: ((Set<String>) -> Unit)? = null

    @Volatile var server: EmbeddedServer<*, *>? = null

    suspend fun awaitReady() {
        startupControl.loadSegments()
        pollControl.clear()
    }

    /**
     * The command is launched on the main dispatcher in loaderControl's scope; this returns
     * without waiting for it.
     */
    fun postCommand(command: String) {
        checkStarted()
        var info = loaderControl;
        val url = info.scope
        url.launch(Dispatchers.Main, block = P2pScriptCoroutine(info, command, null, 0) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Creates the engine's hidden WebView (on the main thread) and loads its page, the stand-in
     * [ENGINE_PAGE], with this session's payload as its options.
     */
    fun startEngine(context: Context) {
        if (::loaderControl.isInitialized) return
        loaderControl = WebViewManager(context, CoroutineScope(SupervisorJob()), engineState, payload, null, emptyList(), null, null)
        loaderControl.scope.launch(Dispatchers.Main, block = P2pScriptCoroutine(loaderControl, ENGINE_PAGE, null, 2) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Any state other than STARTED is logged and rejected with IllegalStateException.
     */
    fun checkStarted() {
        if (state != LifecycleState.STARTED) {
            val message = "Operation not allowed in state: $state"
            Log.e("P2PMediaLoader", message)
            throw IllegalStateException(message)
        }
    }

    /**
     * The encoded manifest URL and this instance's fixed sessionId are passed as query parameters.
     */
    fun buildManifestUrl(rawUrl: String): String {
        checkStarted()
        val url2 = rawUrl.encodeURLQueryComponent();
        val url3 = sessionId;
        return baseUrl() +"?manifest=" + url2 + "&session=" + url3
    }

    /** A message for the P2P engine, such as {"isP2PDisabled":true}. */
    fun send(message: String) {
        postCommand(message)
    }

    /**
     * Starts the local server on 127.0.0.1:[port]; once it listens the proxy is STARTED and
     * onConnected is called (from the server's thread, later than the caller's P2PManager.onProxy
     * returns in practice: the bind takes far longer than the rest of startSession). A start that
     * fails is kept in startedRef and reported to onProxyError.
     */
    fun start() {
        if (state != LifecycleState.INITIALIZED || ::bridgeCall.isInitialized) return
        sessionSync = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        transferControl = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
        if (!::startupControl.isInitialized) startupControl = WallClockPlaylistSource
        pollControl = HlsPlaylistRewriter(startupControl, engineState, sessionId)
        pollControl.listener = { keys -> cachedHandler?.invoke(keys) }
        bridgeCall = sessionSync.launch {
            try {
                val engine = embeddedServer(CIO, port = port, host = "127.0.0.1") {
                    routing {
                        get("/") { handle(call) }
                    }
                }
                engine.startSuspend(wait = false)
                server = engine
                if (lockState.value.get()) return@launch
                state = LifecycleState.STARTED
                onConnected?.invoke()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                startedRef.set(e)
                Log.e("P2PMediaLoader", "Local proxy failed to start: ${e.message}")
                onProxyError?.invoke("Local proxy failed to start: ${e.message}")
            }
        }
    }

    /** Stops the server and the requests in flight; the proxy cannot start again. */
    suspend fun stop() {
        lockState.value.set(true)
        state = LifecycleState.STOPPED
        stopServer()
        // The server's coroutines run under the start job, which ends only once they are cancelled;
        // a start still under way is cancelled, and a server it had just started is stopped.
        if (::bridgeCall.isInitialized) bridgeCall.cancelAndJoin()
        stopServer()
        if (::sessionSync.isInitialized) sessionSync.cancel()
        if (::transferControl.isInitialized) {
            transferControl.dispatcher.executorService.shutdown()
            transferControl.connectionPool.evictAll()
        }
        // The engine page is torn down on its own: its script gets at most 500 ms.
        if (::loaderControl.isInitialized && !loaderControl.webBridge.released) {
            val engine = loaderControl
            engine.webBridge.released = true
            engine.scope.launch(Dispatchers.Main) { WebViewDestroyer(1, engine).run() }
        }
    }

    private suspend fun stopServer() {
        val engine = server ?: return
        server = null
        withContext(Dispatchers.IO) { engine.stop(0, 1000) }
    }

    /**
     * `?manifest=<url>`: the playlist is fetched and its references rewritten to this proxy;
     * `?segment=<base64 of url[|start-end]>`: the segment (or its byte range) is passed through.
     * Requests for another session get 410 Gone.
     */
    suspend fun handle(call: ApplicationCall) {
        val params = call.request.queryParameters
        if (lockState.value.get() || params["session"] != sessionId) {
            call.respond(HttpStatusCode.Gone)
            return
        }
        val manifest = params["manifest"]
        val segment = params["segment"]
        val userAgent = call.request.headers["User-Agent"]
        try {
            when {
                manifest != null -> fetch(manifest, null, userAgent).use { response ->
                    if (!response.isSuccessful) {
                        reportUpstream(response.code, manifest)
                        call.respond(HttpStatusCode.fromValue(response.code))
                        return
                    }
                    val body = withContext(Dispatchers.IO) { response.body!!.string() }
                    val rewritten = pollControl.processManifest(body, response.request.url.toString())
                    call.respondText(rewritten, ContentType.parse("application/vnd.apple.mpegurl"))
                }
                segment != null -> {
                    // A '+' of the Base64 text reads back as a space from the query string.
                    val decoded = segment.replace(' ', '+').decodeBase64String()
                    val url = decoded.substringBeforeLast('|')
                    val range = if ('|' in decoded) decoded.substringAfterLast('|') else null
                    fetch(url, range, userAgent).use { response ->
                        if (!response.isSuccessful) {
                            reportUpstream(response.code, url)
                            call.respond(HttpStatusCode.fromValue(response.code))
                            return
                        }
                        val type = response.header("Content-Type")?.let { ContentType.parse(it) }
                        call.respondOutputStream(type, HttpStatusCode.fromValue(response.code)) {
                            response.body!!.byteStream().copyTo(this)
                        }
                    }
                }
                else -> call.respond(HttpStatusCode.BadRequest)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            retryPolicy.incrementAndGet()
            errorRef.set(e)
            Log.e("P2PMediaLoader", "Proxy request failed: ${e.message}")
            onProxyError?.invoke(e.message ?: "P2P proxy request failed")
            call.respond(HttpStatusCode.BadGateway)
        }
    }

    private suspend fun fetch(url: String, range: String?, userAgent: String?): Response {
        val request = Request.Builder().url(url).apply {
            if (range != null) header("Range", "bytes=$range")
            if (userAgent != null) header("User-Agent", userAgent)
        }.build()
        return withContext(Dispatchers.IO) { transferControl.newCall(request).execute() }
    }

    private fun reportUpstream(code: Int, url: String) {
        retryPolicy.incrementAndGet()
        onProxyError?.invoke("Origin answered $code for $url")
    }

    companion object {
        /** The loopback port the proxy listens on and writes into the manifests it rewrites. */
        @JvmStatic
        @Volatile
        var port = 8081

        @JvmStatic
        fun baseUrl(): String = "http://127.0.0.1:$port/"

        /** The engine page: a stand-in among the app's assets (its real address is not in the tree). */
        const val ENGINE_PAGE = "file:///android_asset/p2p/engine.html"
    }
}

/**
 * Live timeline without a player: a playlist update is placed at the wall-clock time (seconds)
 * of its load, as HlsTimeline places a segment with no known predecessor.
 */
private object WallClockPlaylistSource : HlsPlaylistSource {
    override suspend fun fetchPlaylist(hlsMediaPlaylist: HlsMediaPlaylist): Double = System.currentTimeMillis() / 1000.0

    override suspend fun loadSegments() {}

    override suspend fun refresh(): Any? = null
}
