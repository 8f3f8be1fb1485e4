/*
 * Starts the real MainActivity against one shared server and checks the login form's validation,
 * the stored account and the failure snackbar. A custom rule chained outside the compose rule
 * clears the request log and points the app at the server, or at a port with nothing listening for
 * tests marked Unreachable, before the activity launches. Tests fill fields found by their label
 * text, submit, and then read the server's request log and the AuthModel rows in the object store.
 */
package com.ixrotra.iptv.presentation

import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.core.BoxStoreGlobal
import com.ixrotra.iptv.data.model.local.AuthModel
import host.StandInServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's start screen, Login, as MyApplication and MainActivity start it, against the stand-in
 * server (stubs/iptv-server).
 */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    /**
     * One server serves every test in the class and is stopped only after the last one, so each
     * test starts by clearing its shared request log.
     */
    companion object {
        private val server = StandInServer()
        private val requests get() = server.requests

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /** Points the app at the server before MainActivity starts; a closed port for [Unreachable]. */
    private val app = TestRule { base, description ->
        object : Statement() {
            // Runs before the activity rule inside the chain, so the base URL is set before
            // MainActivity starts.
            override fun evaluate() {
                requests.clear()
                // Binding port 0 takes a free ephemeral port and closing the socket releases it,
                // so a connection there most likely finds no listener and fails.
                val closed = java.net.ServerSocket(0).use { it.localPort }
                StandInServer.pointAppAt(
                    if (description.getAnnotation(Unreachable::class.java) != null) "http://127.0.0.1:$closed/"
                    else "${server.address}/"
                )
                // The test and the activity rule run only after the app has been pointed at its
                // target.
                base.evaluate()
            }
        }
    }

    /**
     * Only a marker read through description.getAnnotation; Kotlin annotations keep runtime
     * retention by default, so the rule can see it.
     */
    private annotation class Unreachable

    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(rule)

    /**
     * Matches the editable node whose text includes the label, so a field is found by its visible
     * label.
     */
    private fun type(label: String, text: String) =
        rule.onNode(hasSetTextAction() and hasText(label)).performTextInput(text)

    /** Runs the main looper too: the login resumes there after the server's answer. */
    private fun waitUntil(condition: () -> Boolean) =
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /**
     * The click-action matcher picks the button among any other nodes that show the same words.
     */
    private fun submit() = rule.onNode(hasText("Log in") and hasClickAction()).performClick()

    /**
     * Reads the user names of every stored account directly from the object store.
     */
    private fun storedUsers() = BoxStoreGlobal.store.boxFor(AuthModel::class.java).all.map { it.userName }

    @Test
    fun emptyFieldsShowTheirErrorsOnlyAfterSubmitAndCallNoServer() {
        // Before any submit, neither validation message is shown, even though both fields are
        // empty.
        rule.onNodeWithText("Enter your user name").assertDoesNotExist()
        rule.onNodeWithText("The password has at least 4 characters").assertDoesNotExist()
        submit()
        rule.onNodeWithText("Enter your user name").assertExists()
        rule.onNodeWithText("The password has at least 4 characters").assertExists()
        rule.waitForIdle()
        // No player_api request was made, so invalid input never reaches the server.
        assertEquals(emptyList<String>(), requests.filter { "player_api" in it })
        assertEquals(emptyList<String>(), storedUsers())
    }

    @Test
    fun aShortPasswordShowsOnlyThePasswordError() {
        type("User name", "demo")
        type("Password", "abc")
        submit()
        rule.onNodeWithText("Enter your user name").assertDoesNotExist()
        rule.onNodeWithText("The password has at least 4 characters").assertExists()
        assertEquals(emptyList<String>(), requests.filter { "player_api" in it })
    }

    @Test
    fun aValidLoginStoresTheAccountAndGoesOnThroughTheSplash() {
        type("User name", "demo")
        type("Password", "demo1234")
        submit()
        // The server logs a request after answering it: wait for both.
        waitUntil { storedUsers().isNotEmpty() && requests.any { "/player_api.php?username=demo&password=demo1234&action=user_info" in it } }
        // Exactly one account, the one just entered.
        assertEquals(listOf("demo"), storedUsers())
        // The splash finds the account and no content yet: the onboarding's download.
        waitUntil { rule.onAllNodesWithText("Data Sync").fetchSemanticsNodes().isNotEmpty() }
        // The login form's field label is gone, so the app has left the login screen.
        rule.onNodeWithText("User name").assertDoesNotExist()
    }

    @Test
    @Unreachable
    fun aFailedRequestShowsItsMessageInTheSnackbar() {
        type("User name", "demo")
        type("Password", "demo1234")
        submit()
        // Substring match, because the snackbar adds the connection details after these words.
        waitUntil { rule.onAllNodesWithText("Failed to connect", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // A failed login stores no account.
        assertEquals(emptyList<String>(), storedUsers())
    }
}
