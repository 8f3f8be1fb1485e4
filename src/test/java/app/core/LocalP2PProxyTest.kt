/*
 * Drives P2PManager against StandInServer and checks over real HTTP what its LocalP2PProxy serves:
 * the rewritten manifest, segment bytes passed through, requests limited to one session, and
 * shutdown. setUp puts Firebase Remote Config and the device info in place before any connect and
 * gives the proxy a free port. tearDown puts the shared static port back to 8081. The second test
 * calls HlsPlaylistRewriter directly, with a source whose methods do nothing, to check how
 * relative URIs and byte ranges are rewritten.
 */
package app.core

import host.StandInServer
import android.app.Application
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.ktor.http.encodeURLQueryComponent
import java.io.IOException
import java.net.ServerSocket
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A live channel of the stand-in server (stubs/iptv-server) played through P2PManager's session and
 * its local proxy: rewritten manifest, a segment passed through, the session stopped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalP2PProxyTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: StandInServer
    private lateinit var origin: String
    private val http = OkHttpClient()

    @Before
    fun setUp() {
        server = StandInServer()
        // The trailing slash is removed so that paths can be appended as $origin/live/....
        origin = server.address.trimEnd('/')
        FirebaseApp.initializeApp(app)
        RemoteConfigHolder.remoteConfig = FirebaseRemoteConfig.getInstance()
        P2PManager.deviceInfo.set(DeviceInfo3(app))
        // A free port rather than 8081, so that nothing else on this machine is in the way.
        LocalP2PProxy.port = ServerSocket(0).use { it.localPort }
    }

    @After
    fun tearDown() {
        server.stop()
        FirebaseApp.clearInstancesForTest()
        // The port is a static shared with other tests, so its default is restored.
        LocalP2PProxy.port = 8081
    }

    /**
     * A synchronous call; callers close the response through use.
     */
    private fun get(url: String) = http.newCall(Request.Builder().url(url).build()).execute()

    @Test
    fun liveChannelThroughTheProxyThenStopped() = runBlocking { withTimeout(60_000) {
        // Completed by the ready callback of connect; the test waits on it for up to 20 s.
        val ready = CompletableDeferred<Unit>()
        lateinit var proxy: LocalP2PProxy
        val errors = CopyOnWriteArrayList<String>()
        // The proxy callback keeps the proxy and starts it. The channel name is padded with spaces
        // and a tab, and the payload check below expects News%20One, so it is trimmed and the
        // inner tab becomes a single space.
        P2PManager.connect("101", { ready.complete(Unit) }, { errors.add(it) }, { proxy = it; it.start() }, " News\tOne ")
        withTimeout(20_000) { ready.await() }
        // payload must carry the channel id 101 as swarmId.
        assertTrue(proxy.payload!!.contains("\"swarmId\":\"101\""))
        assertTrue(proxy.payload!!.contains("pa_content_id=101&pa_content_name=News%20One"))

        val local = "http://127.0.0.1:${LocalP2PProxy.port}/"
        // buildManifestUrl turns the origin playlist URL into a proxy URL for this session.
        val manifest = get(proxy.buildManifestUrl("$origin/live/demo/demo1234/101.m3u8")).use {
            assertEquals(200, it.code)
            assertEquals("application/vnd.apple.mpegurl", it.header("Content-Type"))
            it.body!!.string()
        }
        // The manifest is passed as the message, so a failed assertion prints it.
        assertTrue(manifest, manifest.startsWith("#EXTM3U") && "#EXT-X-MEDIA-SEQUENCE:" in manifest)
        val segments = manifest.lines().filter { it.isNotBlank() && !it.startsWith("#") }
        assertTrue(manifest, segments.isNotEmpty())
        // Every segment line points back at the proxy and ends with this session's id.
        segments.forEach { assertTrue(it, it.startsWith("$local?segment=") && it.endsWith("&session=${proxy.sessionId}")) }

        // The segment parameter carries the segment's absolute URL; the proxy passes its bytes on.
        val first = segments.first()
        // The Base64 value between the two parameters decodes to the segment's absolute origin
        // URL.
        val target = String(Base64.getDecoder().decode(first.substringAfter("?segment=").substringBefore("&session=")))
        assertTrue(target, target.startsWith("$origin/live/demo/demo1234/101/") && target.endsWith(".ts"))
        // Fetched directly from the origin, for a byte-for-byte comparison with the proxied copy.
        val direct = get(target).use { it.body!!.bytes() }
        get(first).use {
            assertEquals(200, it.code)
            assertEquals("video/mp2t", it.header("Content-Type"))
            assertArrayEquals(direct, it.body!!.bytes())
        }
        get(first.replace(proxy.sessionId, "another-session")).use { assertEquals(410, it.code) }

        // No error callback fired during the whole run.
        assertEquals(emptyList<String>(), errors.toList())

        P2PManager.stopSession("explicit_stop")
        // awaitOutcome returns the cleanup result once stopping has finished.
        assertEquals(CleanupOk, P2PManager.awaitOutcome())
        assertEquals(LifecycleState.STOPPED, proxy.state)
        // After the stop nothing listens on the port, so OkHttp throws IOException. Any response
        // at all fails the test.
        try {
            get(first).close()
            fail("the proxy still answers after stopSession")
        } catch (expected: IOException) {
        }
    } }

    /** Manifests written otherwise: variants under the server's root or one folder up, an fMP4 file in byte ranges. */
    @Test
    fun rootRelativeVariantsAndByteRangesOfOneFileAreRewritten() = runBlocking {
        // The source's methods do nothing, so processManifest runs without any network.
        val rewriter = HlsPlaylistRewriter(object : HlsPlaylistSource {
            override suspend fun fetchPlaylist(hlsMediaPlaylist: HlsMediaPlaylist) = 0.0
            override suspend fun loadSegments() {}
            override suspend fun refresh(): Any? = null
        }, P2pEngineState(), "s1")
        // A master playlist. /hls/low.m3u8 resolves against the host root and ../high.m3u8 one
        // folder above the playlist's folder. Each result is then wrapped as a proxy manifest URL.
        val variants = rewriter.processManifest(
            "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000\n/hls/low.m3u8\n#EXT-X-STREAM-INF:BANDWIDTH=1600000\n../high.m3u8\n",
            "http://origin.test/movie/a/index.m3u8"
        ).lines().filter { it.isNotBlank() && !it.startsWith("#") }
        // Expected form: the proxy base, the URL-encoded manifest parameter, then session s1.
        assertEquals(
            listOf("http://origin.test/hls/low.m3u8", "http://origin.test/movie/high.m3u8")
                .map { LocalP2PProxy.baseUrl() + "?manifest=" + it.encodeURLQueryComponent() + "&session=s1" },
            variants
        )

        // An fMP4 media playlist whose two segments are byte ranges of one file; the second offset
        // continues where the first ends.
        val media = rewriter.processManifest(
            "#EXTM3U\n#EXT-X-VERSION:7\n#EXT-X-TARGETDURATION:6\n#EXT-X-MAP:URI=\"main.mp4\",BYTERANGE=\"720@0\"\n" +
                "#EXTINF:6.0,\n#EXT-X-BYTERANGE:1000@720\nmain.mp4\n#EXTINF:6.0,\n#EXT-X-BYTERANGE:1000@1720\nmain.mp4\n#EXT-X-ENDLIST\n",
            "http://origin.test/movie/b/index.m3u8"
        )
        val file = "http://origin.test/movie/b/main.mp4"
        val segments = media.lines().filter { it.isNotBlank() && !it.startsWith("#") }
            .map { String(Base64.getDecoder().decode(it.substringAfter("?segment=").substringBefore("&session="))) }
        // Each decoded segment is file|first-last with an inclusive end: 1000@720 gives 720-1719,
        // and 1000@1720 gives 1720-2719.
        assertEquals(listOf("$file|720-1719", "$file|1720-2719"), segments)
        // The init segment in EXT-X-MAP is rewritten to the encoded absolute file URL.
        assertTrue(media, "#EXT-X-MAP:URI=\"${file.encodeURLQueryComponent()}\"" in media)
    }
}
