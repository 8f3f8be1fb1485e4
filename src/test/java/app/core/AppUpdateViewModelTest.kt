package app.core

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixrotra.iptv.R
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The self-update as the Koin module joins it: AppUpdateViewModel over its five collaborators,
 * Remote Config naming an APK on a local HTTP server. The APK served is the build's own resources
 * apk (this app's package, version 1.0.30), which the package parser reads for real.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUpdateViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val apk = File("target/resources.ap_").readBytes()
    private lateinit var server: HttpServer
    private lateinit var files: ApkFiles
    private lateinit var viewModel: AppUpdateViewModel

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/app.apk") { exchange ->
            exchange.sendResponseHeaders(200, apk.size.toLong())
            exchange.responseBody.use { it.write(apk) }
        }
        server.start()
        FirebaseApp.initializeApp(app)
        RemoteConfigHolder.remoteConfig = FirebaseRemoteConfig.getInstance()
        // Robolectric's parser cannot read signers from an unsigned APK: the host stands in for a
        // signed one, with the signer the installed app has.
        val pm = shadowOf(app.packageManager)
        val signer = Signature("3082")
        val downloaded = File(File(app.cacheDir, ApkFiles.DOWNLOAD_DIRECTORY), HttpDownloader.DOWNLOAD_FILE)
        val parsed = File(app.cacheDir, "served.apk").apply { writeBytes(apk) }
        val archive = app.packageManager.getPackageArchiveInfo(parsed.path, 0)!!
        archive.signingInfo = signedBy(signer)
        pm.setPackageArchiveInfo(downloaded.path, archive)
        pm.getInternalMutablePackageInfo(app.packageName).signingInfo = signedBy(signer)
        files = ApkFiles(app)
        viewModel = AppUpdateViewModel(app, AndroidInstallEnvironment(app), HttpDownloader(app), ApkVerifier(app), files, IntentInstaller(app))
    }

    @After
    fun tearDown() {
        server.stop(0)
        FirebaseApp.clearInstancesForTest()
    }

    private fun signedBy(signer: Signature): SigningInfo = SigningInfo().also { shadowOf(it).setSignatures(arrayOf(signer)) }

    private fun configure(sha256: String) {
        val defaults = mapOf(
            "update_url" to "http://127.0.0.1:${server.address.port}/app.apk",
            "latest_version" to "1.0.30",
            "minimum_version" to "1.0.0",
            "app_update_sha256" to sha256,
        )
        val task = RemoteConfigHolder.remoteConfig.setDefaultsAsync(defaults)
        awaitUntil { task.isComplete }
    }

    private fun awaitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out; state ${viewModel.state.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aFileWhoseSha256DiffersIsRejected() {
        configure("AB".repeat(32))
        viewModel.requestUpdate(UpdateStatus.FORCE)
        awaitUntil { viewModel.state.value is UpdateState.Error }

        // The first download failure of a forced update still offers a retry.
        assertEquals(
            UpdateState.Error(UiText(R.string.update_error_sha256_mismatch), UpdateErrorSource.DOWNLOAD, false),
            viewModel.state.value,
        )
        assertTrue(viewModel.forceUpdate)
        assertFalse(files.targetDir.listFiles().orEmpty().any())
    }

    @Test
    fun aDownloadWithTheConfiguredSha256IsVerifiedAndHandedToTheInstaller() {
        val sha256 = MessageDigest.getInstance("SHA-256").digest(apk).joinToString("") { "%02x".format(it) }
        // Upper case in the config is accepted: the view model lowercases it.
        configure(sha256.uppercase())
        viewModel.requestUpdate(UpdateStatus.SOFT)
        awaitUntil { viewModel.state.value !is UpdateState.Downloading && viewModel.state.value != UpdateState.Idle }

        // Installs are not yet allowed for this app, so the verified APK waits on the permission.
        val update = (viewModel.state.value as UpdateState.PermissionRequired).update
        assertEquals(File(files.targetDir, "update-1.0.30.apk").canonicalFile, update.file.canonicalFile)
        assertEquals(sha256, update.verifiedSha256)
        assertEquals(app.packageName, update.packageName)
        assertEquals(30L, update.versionCode)
        assertArrayEquals(apk, update.file.readBytes())
        assertFalse(files.downloadDir.listFiles().orEmpty().any())
        assertEquals(update.file, files.apkFile)

        // Permission granted and an installer present: install() hands a content URI to it.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val installer = ComponentName("com.android.packageinstaller", "InstallStart")
        shadowOf(app.packageManager).addActivityIfNotPresent(installer)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            installer,
            IntentFilter(Intent.ACTION_INSTALL_PACKAGE).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("content")
                addDataType("application/vnd.android.package-archive")
            },
        )
        val events = mutableListOf<UiEvent>()
        val collector = CoroutineScope(Dispatchers.Main).launch {
            viewModel.events.collect { event ->
                events += event
                if (event is UiEvent.LaunchInstaller) {
                    // What AppUpdatePageContent does with the event.
                    viewModel.onInstallResult(IntentInstaller(app).install(app, event.update))
                }
            }
        }
        viewModel.install()
        awaitUntil { events.isNotEmpty() }
        collector.cancel()
        assertEquals(UpdateState.Installing(update), viewModel.state.value)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, started.action)
        assertEquals("content://com.ixrotra.iptv.update.fileprovider/verified_updates/update-1.0.30.apk", started.data.toString())
    }
}
