/*
 * Gets FlowHandler from the app's Koin graph and plays live channel 101 from StandInServer. With
 * p2p_playback_mode set, it checks that ExoPlayer reads the playlist and segments through
 * LocalP2PProxy and that the telemetry start and end events reach the server. With the mode empty,
 * it checks that the server URL is played directly. setUp points the app at the server, takes a
 * free proxy port, and signs in and syncs; tearDown restores port 8081. Remote Config values are
 * applied as defaults, and every wait pumps the Robolectric main looper.
 */
package app.core

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.hls.HlsManifest
import host.StandInServer
import java.net.ServerSocket
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A live channel of the stand-in server played by the running app's player view model (the Koin
 * module's FlowHandler, the ExoPlayer engine) with Remote Config p2p_playback_mode on: through
 * P2PManager's session and the local proxy, with its telemetry session reporting to the server;
 * stopped; and with P2P off, straight from the server.
 */
@RunWith(RobolectricTestRunner::class)
class P2pPlaybackTest {
    /**
     * A getter, so each use reads the global Koin context as it is at that moment.
     */
    private val koin get() = GlobalContext.get()
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer()
        StandInServer.pointAppAt("${server.address}/")
        LocalP2PProxy.port = ServerSocket(0).use { it.localPort }
        StandInServer.signInAndSync()
    }

    @After
    fun tearDown() {
        server.stop()
        LocalP2PProxy.port = 8081
    }

    private fun settings(vararg values: Pair<String, String>) {
        val config = RemoteConfigHolder.remoteConfig
        // Keeps every current value and overrides only the given keys, because pairs on the right
        // of the map sum win. The task completes through main-looper work, hence the idle loop
        // below.
        val task = config.setDefaultsAsync(config.all.mapValues { it.value.asString() } + values)
        while (!task.isComplete) shadowOf(Looper.getMainLooper()).idle()
    }

    private fun awaitThat(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "never happened: $what" }
            // idleFor advances the looper clock 50 ms per round, so delayed tasks run too, within
            // the 20 s deadline.
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /**
     * The request log is read under its own lock and copied, so the checks iterate a snapshot.
     */
    private fun requests() = synchronized(server.requests) { server.requests.toList() }

    private fun play(handler: FlowHandler): ExoPlayerController {
        // buildLiveUrl suspends, so it runs in runBlocking. The engine appears asynchronously, so
        // activePlayer is awaited.
        handler.play(runBlocking { koin.get<StreamUrlProvider>().buildLiveUrl(101L) })
        awaitThat("the ExoPlayer engine starts") { handler.activePlayer.value != null }
        // The cast fails the test if a different engine was chosen.
        return handler.activePlayer.value as ExoPlayerController
    }

    @Test
    fun aLiveChannelPlaysThroughTheP2pProxyAndReportsItsSession() {
        settings(
            "proxy_url" to server.address.trimEnd('/'), "p2p_playback_mode" to "p2p_direct_mode",
            "server_address" to server.address.removePrefix("http://").trimEnd('/'), "auth_token" to "token-1",
        )
        val handler = koin.get<FlowHandler>()
        try {
            val exo = play(handler)
            val local = "http://127.0.0.1:${LocalP2PProxy.port}/"
            awaitThat("the player reads the rewritten playlist") {
                (exo.player.currentManifest as? HlsManifest)?.mediaPlaylist?.segments?.isNotEmpty() == true
            }
            // The media item's URI is the proxy's manifest URL, not the server's.
            assertTrue(exo.player.currentMediaItem!!.localConfiguration!!.uri.toString().startsWith("$local?manifest="))
            val segments = (exo.player.currentManifest as HlsManifest).mediaPlaylist.segments
            segments.forEach { assertTrue(it.url, it.url.startsWith("$local?segment=")) }
            awaitThat("the proxy asks the server for a segment") {
                // Log lines end in " -> status"; a 200 on a .ts path under the channel shows the
                // proxy fetched a segment upstream.
                requests().any { it.startsWith("GET /live/demo/demo1234/101/") && it.endsWith(".ts -> 200") }
            }
            // The channel's playlist itself was requested from the server and answered with 200.
            assertTrue(requests().any { it.startsWith("GET /live/demo/demo1234/101 -> 200") })
            awaitThat("the telemetry session reaches the server") {
                requests().any { it.startsWith("POST /telemetry/v1/session") && "\"event\":\"start\"" in it && "/live/demo/demo1234/101" in it }
            }
            // The session's stream id must appear in a telemetry request body.
            val streamId = exo.p2pSession!!.params.streamId
            assertTrue(requests().any { "\"stream_id\":\"$streamId\"" in it })

            // The engine's hidden WebView has the stand-in page; turning P2P off reaches that page.
            val proxy = exo.pendingPlayback!!.value
            val page = shadowOf(proxy.loaderControl.webView)
            // The engine's WebView loaded the proxy's ENGINE_PAGE.
            assertEquals(LocalP2PProxy.ENGINE_PAGE, page.lastLoadedUrl)
            exo.setP2PEnabled(false)
            // The JavaScript call is posted to the main looper, so the looper is idled before
            // lastEvaluatedJavascript is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("javascript:window.p2p.applyDynamicP2PCoreConfig('{\"isP2PDisabled\":true}');", page.lastEvaluatedJavascript)

            handler.stop()
            // After stop the current session is already cleared. The proxy and the telemetry end
            // follow later, hence the waits.
            assertNull(P2PManager.currentSession.get())
            awaitThat("the proxy stops") { proxy.state == LifecycleState.STOPPED }
            awaitThat("the telemetry session ends") {
                requests().any { "\"event\":\"end\"" in it && "\"stream_id\":\"$streamId\"" in it }
            }
        } finally {
            // Released even when an assertion fails, so the engine is let go before the next test.
            handler.activePlayer.value?.release()
            handler.viewModelScope.cancel()
        }
    }

    @Test
    fun withP2pOffTheChannelPlaysFromTheServer() {
        // An empty p2p_playback_mode turns P2P off.
        settings("proxy_url" to server.address.trimEnd('/'), "p2p_playback_mode" to "")
        val handler = koin.get<FlowHandler>()
        try {
            val exo = play(handler)
            awaitThat("the player reads the playlist") { (exo.player.currentManifest as? HlsManifest) != null }
            // The plain server URL of the channel, not a proxy URL.
            assertEquals("${server.address.trimEnd('/')}/live/demo/demo1234/101", exo.player.currentMediaItem!!.localConfiguration!!.uri.toString())
            assertNull(P2PManager.currentSession.get())
            // pendingSource is null: no P2P source was prepared.
            assertNull(exo.pendingSource)
        } finally {
            handler.activePlayer.value?.release()
            handler.viewModelScope.cancel()
        }
    }
}
