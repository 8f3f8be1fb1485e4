/*
 * Drives MainActivity from login through the app's self-update against a StandInServer shared by
 * all tests and stopped after the class. Each test calls configure before logging in: it sets the
 * update keys in Remote Config and registers a signed package for the download and verified APK
 * paths, so they pass the signer check. The helpers poll with the main looper idled, count APK
 * fetches in the server's request log and collect started intents. The tests cover a soft update,
 * a forced one, a wrong checksum and offered versions not above the app's.
 */
package com.ixrotra.iptv.presentation

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.hasClickAction
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.core.ApkFiles
import app.core.HttpDownloader
import app.core.RemoteConfigHolder
import host.StandInServer
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The self-update from the app's start (MainActivity, Login, the splash's routing) against the
 * stand-in server, which serves update.apk (this app's package, version 1.0.31) at /update/app.apk.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateFromStartTest {
    companion object {
        private val server = StandInServer()
        private val apk = File("stubs/iptv-server/update.apk").readBytes()
        private val installer = ComponentName("com.android.packageinstaller", "InstallStart")
        /**
         * Each byte becomes two lowercase hex digits, 64 in all, the form compared with the
         * verified file's digest further down.
         */
        private val sha256 = MessageDigest.getInstance("SHA-256").digest(apk).joinToString("") { "%02x".format(it) }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * As the outer rule, it points the app at the server before the compose rule launches
     * MainActivity.
     */
    private val app = object : ExternalResource() {
        override fun before() = StandInServer.pointAppAt("${server.address}/")
    }

    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(rule)

    /**
     * Valid only once the rule has launched the activity.
     */
    private val context get() = rule.activity.application

    /** Sets Remote Config's update keys (as its defaults, the fetch failing here), keeping the others. */
    private fun configure(minimum: String, latest: String, sha: String = sha256) {
        val config = RemoteConfigHolder.remoteConfig
        val values = mapOf(
            "minimum_version" to minimum,
            "latest_version" to latest,
            "update_url" to "${server.address}/update/app.apk",
            "app_update_sha256" to sha,
        )
        // The server outlives each test, so its log is cleared for downloads to count this test's
        // fetches only.
        server.requests.clear()
        // The four update keys, added last, replace any current values under the same names.
        val task = config.setDefaultsAsync(config.all.mapValues { it.value.asString() } + values)
        // Idles the main looper in 10 ms steps until the defaults task has completed.
        while (!task.isComplete) shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
        // Robolectric's package manager parses the APK but reads no signers from it: the step of the
        // signer check gets the parsed package of the served APK signed as the installed app.
        val pm = shadowOf(context.packageManager)
        val parsed = File(context.cacheDir, "served.apk").apply { writeBytes(apk) }
        // Parses a copy of the served APK to get its package info.
        val archive = context.packageManager.getPackageArchiveInfo(parsed.path, 0)!!
        val signer = SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature("3082"))) }
        archive.signingInfo = signer
        // Both the downloaded file and the verified copy get the same parsed info, so a lookup on
        // either path sees the signer.
        pm.setPackageArchiveInfo(File(File(context.cacheDir, ApkFiles.DOWNLOAD_DIRECTORY), HttpDownloader.DOWNLOAD_FILE).path, archive)
        pm.setPackageArchiveInfo(File(context.cacheDir, "updates/verified/update-1.0.31.apk").path, archive)
        // The installed package gets the same SigningInfo, so its signer matches the APK's.
        pm.getInternalMutablePackageInfo(context.packageName).signingInfo = signer
    }

    /**
     * Idles the main looper on each poll, for up to 20 seconds.
     */
    private fun waitUntil(condition: () -> Boolean) =
        rule.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /**
     * A substring match, so a fragment such as "is ready to install" finds the whole message.
     */
    private fun shows(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun downloads() = server.requests.count { "/update/app.apk" in it }

    private fun pm() = shadowOf(context.packageManager)

    /**
     * Moving to CREATED then RESUMED passes the activity through onStop and back through onStart
     * and onResume.
     */
    private fun leaveAndComeBack() {
        rule.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
    }

    private val startedActivities = mutableListOf<Intent>()

    private fun started(): List<Intent> {
        // nextStartedActivity takes each intent off the shadow's queue, so they are kept in
        // startedActivities to stay visible to later calls; the sequence ends at the first null.
        generateSequence { shadowOf(context).nextStartedActivity }.forEach { startedActivities += it }
        return startedActivities
    }

    private fun installsStarted() = started().filter { it.action == Intent.ACTION_INSTALL_PACKAGE }

    /** Logs in on the start screen; the splash then routes (an account without content: Onboarding). */
    private fun logIn() {
        rule.onNode(hasSetTextAction() and hasText("User name")).performTextInput("demo")
        rule.onNode(hasSetTextAction() and hasText("Password")).performTextInput("demo1234")
        rule.onNode(hasText("Log in") and hasClickAction()).performClick()
    }

    @Test
    fun aSoftUpdateShowsAndIsDismissedIntoTheApp() {
        // Latest 1.0.31 is above the app's version and minimum 1.0.0 is not, so the update is
        // optional.
        configure(minimum = "1.0.0", latest = "1.0.31")
        pm().setCanRequestPackageInstalls(true)
        // Without the installer activity, the install intent resolves to nothing.
        pm().removeActivity(installer)
        logIn()
        waitUntil { shows("An update is available") }
        waitUntil { shows("is ready to install") }
        waitUntil { downloads() == 1 }
        // No installer on this device; Retry checks the stored APK again and offers it, not downloading again.
        rule.onNodeWithText("Install").performClick()
        waitUntil { shows("The system installer could not be started.") }
        rule.onNodeWithText("Retry").performClick()
        waitUntil { shows("is ready to install") }
        // Still the one fetch from before Retry.
        assertEquals(1, downloads())
        rule.onNodeWithText("Later").performClick()
        waitUntil { shows("Data Sync") }
        assertFalse(shows("An update is available"))
    }

    @Test
    fun aForcedUpdateKeepsBackAndHandsTheVerifiedApkToTheInstaller() {
        // A minimum equal to the offered version makes the update required.
        configure(minimum = "1.0.31", latest = "1.0.31")
        pm().setCanRequestPackageInstalls(false)
        pm().addActivityIfNotPresent(installer)
        // This filter lets the install intent, a content URI of APK type, resolve to the
        // installer.
        pm().addIntentFilterForActivity(
            installer,
            IntentFilter(Intent.ACTION_INSTALL_PACKAGE).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("content")
                addDataType("application/vnd.android.package-archive")
            },
        )
        logIn()
        waitUntil { shows("A required update is available") }
        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        assertTrue(shows("A required update is available"))
        // Back leaves the required-update screen up and does not finish the activity.
        assertFalse(rule.activity.isFinishing)

        // Installs wait for this app's permission: its settings open, and back from them the install starts.
        waitUntil { shows("Allow this app to install updates") }
        assertFalse(shows("Later"))
        rule.onNodeWithText("Open settings").performClick()
        waitUntil { started().any { it.action == Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES } }
        // Granting before the return lets the install start on resume.
        pm().setCanRequestPackageInstalls(true)
        leaveAndComeBack()
        waitUntil { shows("Installing") }
        val started = installsStarted().single()
        // The verified copy is handed over as a content URI from the file provider, with read
        // permission granted.
        assertEquals("content://com.ixrotra.iptv.update.fileprovider/verified_updates/update-1.0.31.apk", started.data.toString())
        assertTrue(started.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The verified copy's bytes hash to the served APK's digest.
        assertEquals(sha256, File(context.cacheDir, "updates/verified/update-1.0.31.apk").readBytes().let {
            MessageDigest.getInstance("SHA-256").digest(it).joinToString("") { b -> "%02x".format(b) }
        })

        // Back from the installer with the app still at 1.0.30: the same APK is offered again.
        leaveAndComeBack()
        waitUntil { shows("is ready to install") }
        // Back with the app at the update's version code: up to date.
        pm().getInternalMutablePackageInfo(context.packageName).longVersionCode = 31
        leaveAndComeBack()
        waitUntil { shows("The app is up to date.") }
    }

    @Test
    fun aWrongSha256ShowsItsErrorAndInstallsNothing() {
        // 64 hex characters, the length of a SHA-256 digest, but not the served APK's.
        configure(minimum = "1.0.0", latest = "1.0.31", sha = "AB".repeat(32))
        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
        logIn()
        waitUntil { shows("does not match its checksum") }
        assertTrue(installsStarted().isEmpty())
        // Nothing reaches the verified directory when the checksum fails.
        assertTrue(File(context.cacheDir, "updates/verified").listFiles().orEmpty().isEmpty())
    }

    @Test
    fun versionsAtOrBelowTheAppsShowNoUpdate() {
        // 1.0.4 is below 1.0.30 part by part, though above it as text.
        configure(minimum = "1.0.30", latest = "1.0.4")
        logIn()
        waitUntil { shows("Data Sync") }
        // Neither a required nor an optional update message appears.
        assertFalse(shows("update is available"))
    }
}
