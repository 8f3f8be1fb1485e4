/*
 * Hosts the Compose UI: onCreate runs its platform setup steps in a fixed order through AppUtils3
 * logging, then mounts IptvRootNavigation with LoginScreen as the start screen and a
 * NavigationController built from this activity.
 */
package com.ixrotra.iptv.presentation

import android.os.Bundle
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.CompositionLocalProvider
import androidx.media3.common.util.UnstableApi
import com.ixrotra.iptv.BuildConfig
import com.ixrotra.iptv.presentation.screens.login.LoginScreen
import app.core.AppUtils3
import app.core.IptvRootNavigation
import app.core.LocalRootGraphAppStartupTheme
import app.core.NavigationController

@UnstableApi class MainActivity : ComponentActivity() {
    /**
     * Built lazily on first read inside setContent, after super.onCreate has run, and SYNCHRONIZED
     * makes that one-time construction thread-safe.
     */
    private val navigationController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NavigationController(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each startup step is wrapped so it is traced under its own label.
        AppUtils3.logStartupStep("activity_super_oncreate") {
            // Must run before the steps below, since the activity is not initialised until the
            // framework's onCreate completes.
            super.onCreate(savedInstanceState)
        }
        // Remote debugging of WebView contents is enabled only in debug builds, and the flag
        // applies to every WebView in the process.
        AppUtils3.logStartupStep("webview_debug_flag") { WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG) }
        AppUtils3.logStartupStep("enable_edge_to_edge") { enableEdgeToEdge() }
        // Logged as a single event, not a wrapped step, marking where content setup begins.
        AppUtils3.logStartupEvent("startup_set_content_begin")
        setContent {
            CompositionLocalProvider(LocalRootGraphAppStartupTheme provides true) {
                IptvRootNavigation(
                    screen = LoginScreen(),
                    navigationController = navigationController
                )
            }
        }
    }
}
