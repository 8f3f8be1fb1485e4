/*
 * Tears down a WebView's page engine and, in mode 1, the WebView itself. Modes 0 and 2 run the
 * teardown script and suspend until it has been evaluated. Mode 1 runs mode 0 under a 500 ms
 * limit, then clears and destroys the view. Any other mode runs mode 2 under the same limit and
 * returns null if it times out.
 */
package app.core

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

class WebViewDestroyer(
    private val mode: Int,
    private val manager: WebViewManager
) {
    suspend fun run(): Unit? {
        return when (mode) {
            0 -> destroyEngine()
            1 -> {
                // Give the page at most 500 ms to shut down the P2P engine
                withTimeoutOrNull(500) { WebViewDestroyer(0, manager).run() }
                manager.webView.clearHistory()
                manager.webView.clearCache(false)
                manager.webView.removeJavascriptInterface("Android")
                manager.webView.destroy()
            }
            2 -> destroyEngine()
            else -> withTimeoutOrNull(500) { WebViewDestroyer(2, manager).run() }
        }
    }

    private suspend fun destroyEngine() {
        // Suspends until the script has been evaluated
        return suspendCancellableCoroutine { continuation ->
            manager.webView.evaluateJavascript(
                """
                (function() {
                    if (window.p2p && window.p2p.destroyP2PEngine) {
                        window.p2p.destroyP2PEngine();
                    }
                    return true;
                })();
                """.trimIndent()
            ) {
                continuation.resume(Unit)
            }
        }
    }
}
