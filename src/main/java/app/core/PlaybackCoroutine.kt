package app.core

import android.os.SystemClock
import androidx.media3.common.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * The ExoPlayer engine's stream jobs, by kind:
 * - 20 (prepareStream; first = the normalized URL, second = the title, third = the URL): a live
 *   channel's URL becomes a pending source for the P2P proxy when its PlaybackRequest asks for
 *   P2P (Remote Config p2p_playback_mode), else it plays directly; the resolved source's proxy
 *   URL plays through the local proxy.
 * - 18 (first = the PendingSource, second = its PendingSession): joins the swarm through
 *   P2PManager.connect; the proxy it hands over starts on this player, its readiness resolves
 *   the source, a failure before that plays the direct URL.
 * - 9 (first = the URL, second = the session id, third = the PendingSource at the buffering
 *   start): the buffering watchdog (StallWatchdog) while that source is still the current one.
 */
class PlaybackCoroutine(
    private val kind: Int,
    private val controller: ExoPlayerController,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) {
    suspend fun invokeSuspend() {
        when (kind) {
            9 -> if (controller.pendingSource === third) {
                StallWatchdog(controller, first as String, second as String).invokeSuspend()
            }
            18 -> connect(first as PendingSource, second as PendingSession)
            else -> prepare(third as String, second as String?)
        }
    }

    private suspend fun prepare(url: String, title: String?) {
        val current = controller.pendingSource
        if (current != null && current.resolved.get() && url == current.request.proxyUrl) {
            val proxy = controller.pendingPlayback?.value
            if (proxy != null && proxy.state == LifecycleState.STARTED) {
                controller.playDirectly(0L, true, proxy.buildManifestUrl(url))
                return
            }
        }
        // A live channel's URL ends in its stream id (StreamUrlProvider.buildLiveUrl).
        val streamId = url.substringAfterLast('/').substringBefore('.').toLongOrNull()
        val request = streamId?.let {
            try {
                GlobalContext.get().get<StreamUrlProvider>().createPlaybackRequest(it)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("ExoPlayerController", "prepareStream: no playback request: ${e.message}")
                null
            }
        }
        if (request == null || request.mode != FetchStrategy.P2P_DIRECT) {
            controller.playDirectly(0L, true, url)
            return
        }
        val source = PendingSource(request, controller.currentVideoId, title, SystemClock.elapsedRealtime())
        val session = PendingSession(newSessionId(), request.streamingId.toString())
        controller.pendingSource = source
        controller.pendingSession = session
        connect(source, session)
    }

    private suspend fun connect(source: PendingSource, session: PendingSession) {
        val scope = controller.scope
        try {
            P2PManager.connect(
                session.swarmId,
                {
                    source.readyTimeMs = SystemClock.elapsedRealtime()
                    scope.launch { if (controller.pendingSource === source) controller.onSourceResolved(source) }
                },
                { message ->
                    Log.w("ExoPlayerController", "P2P: $message")
                    scope.launch { playDirect(source) }
                },
                { proxy ->
                    // Only a proxy for the source that is still current is attached.
                    if (controller.pendingSource === source) {
                        Log.d("ExoPlayerController", "startP2PLoader: Starting loader with ExoPlayer")
                        val playback = PendingPlayback(proxy, controller.application, controller.player)
                        controller.pendingPlayback = playback
                        controller.p2pSession?.attachListeners(playback)
                        // Started once P2PManager has made this session the current one: a proxy
                        // ready before that would have its readiness dropped.
                        scope.launch { playback.start() }
                    }
                },
                source.title.orEmpty(),
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("ExoPlayerController", "P2P connect failed: ${e.message}")
            withContext(Dispatchers.Main) { playDirect(source) }
        }
    }

    /** A source the proxy has not taken over yet plays from its direct URL. */
    private fun playDirect(source: PendingSource) {
        if (controller.pendingSource !== source || source.resolved.get() || controller.released) return
        controller.currentVideoUrl = source.request.directUrl
        controller.playDirectly(0L, true, source.request.directUrl)
    }
}
