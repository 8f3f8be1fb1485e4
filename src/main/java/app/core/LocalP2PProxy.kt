package app.core

import androidx.media3.common.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

class LocalP2PProxy(
    val externalForegroundServicePeerSelectionStrategy: ResultHandler?,
    val coreConfig: CoreConfig?,
    val contentKey: String?,
    val cacheKey: String?
) {
    val trackers: List<Any> = emptyList()

    val retryPolicy: RetryPolicy = RetryPolicy(0)
    val sessionId: String = UUID.randomUUID().toString()

    val lockState = LockState(21)

    var state = LifecycleState.INITIALIZED
    val startedRef = AtomicReference<Throwable?>(null)
    val errorRef = AtomicReference<Throwable?>(null)

    /**
     * These must be assigned before awaitReady or postCommand, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bridgeCall: JobHandle
    lateinit var sessionSync: SessionSync
    lateinit var transferControl: JsonSerialModule
    lateinit var pollControl: HlsPlaylistRewriter
    lateinit var loaderControl: WebViewManager
    lateinit var startupControl: HlsPlaylistSource

    @Volatile var cachedHandler: SetCallback? = null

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
        url.launch(Dispatchers.Main, block = P2pScriptCoroutine(info, command, null, 0))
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
        val url2 = UrlEncoder.encode(rawUrl);
        val url3 = sessionId;
        return "http://127.0.0.1:8081/" +"?manifest=" + url2 + "&session=" + url3
    }
}
