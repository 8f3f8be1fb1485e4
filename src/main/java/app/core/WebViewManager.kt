/*
 * Wraps a hidden WebView whose reloads, URL loads and script evaluations are deferred while
 * connectionState is not ready and are discarded once it is closed. Each queue method decides
 * under lock whether to store its action in the pending fields or run it on the main thread.
 * drainPending, launched by the first sendMessage, repeatedly snapshots and clears the pending
 * state, replays it, and sets ready only when a locked check finds nothing left. resetState
 * cancels that drain, empties the pending state and blanks the page so the next sendMessage starts
 * over.
 */
package app.core

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.media3.common.util.Log
import androidx.webkit.WebViewClientCompat
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hidden WebView whose page actions are queued until the page is ready
 * and then replayed by [drainPending].
 */
class WebViewManager(
    context: Context,
    val scope: CoroutineScope,
    @JvmField val connectionState: P2pEngineState,
    val options: String?,
    bridgeFactory: Any?,
    services: List<Pair<String, Any>>,
    sink: Any?,
    extraJs: String?
) {
    /**
     * Guards the pending fields together with the ready check, so an action queued while
     * drainPending runs is either stored before ready is set, and replayed on its next pass, or
     * run directly afterwards.
     */
    val lock = Any()
    /**
     * Only calls accumulate; pendingCode and pendingUrl keep just the latest value and
     * pendingReload is a flag.
     */
    val pendingCalls: ArrayList<String> = ArrayList()

    var pendingCode: String? = null

    var pendingReload: Boolean = false

    var pendingUrl: String? = null

    /**
     * Set by the first sendMessage and cleared by resetState, so at most one drain is started per
     * reset.
     */
    var loadJob: Job? = null
    val webBridge: WebBridge
    @JvmField val webView: WebView

    init {
        this.webView = WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // A non-blank extraJs replaces the user agent string.
            if (extraJs != null && !extraJs.isBlank()) {
                settings.userAgentString = extraJs
            }
            this.webViewClient = WebViewClientCompat()
            // 8 is View.GONE, so the view takes no space in a layout.
            visibility = 8
            addJavascriptInterface(JsInterface(sink, bridgeFactory), "Android")
        }
        this.webBridge = WebBridge(webView, scope)
        // A service is exposed under its name only if at least one public method, inherited ones
        // included, carries @JavascriptInterface; otherwise it is logged and skipped.
        for (service in services) {
            val name: String = service.first
            val subscription: Any = service.second
            val methods = subscription.javaClass.methods
            val length = methods.size
            var annotationPresent = false
            var index = 0
            while (true) {
                if (index >= length) {
                    break
                }
                val annotation = JavascriptInterface::class.java
                if (methods[index].isAnnotationPresent(annotation)) {
                    annotationPresent = true
                    break
                }
                index++
            }
            if (annotationPresent) {
                this.webView.addJavascriptInterface(subscription, name)
            } else {
                Log.e("WebViewManager", "Object $subscription does not have any methods annotated with @JavascriptInterface")
            }
        }
    }

    suspend fun queueCall(str: String) {
        var shouldExecute = false
        synchronized(this.lock) {
            // Not ready and not closed stores the call; closed drops it; either way the method
            // returns without running it, and only a ready, open state evaluates it on Main.
            if (!this.connectionState.ready.get() || this.connectionState.closed.get()) {
                if (!this.connectionState.closed.get()) {
                    this.pendingCalls.add(str)
                }
                shouldExecute = true
            }
        }
        if (shouldExecute) {
            return
        }
        withContext(Dispatchers.Main) {
            webView.evaluateJavascript(str, null)
        }
    }

    suspend fun queueCode(str: String) {
        var shouldExecute = false
        synchronized(this.lock) {
            if (!this.connectionState.ready.get() || this.connectionState.closed.get()) {
                if (!this.connectionState.closed.get()) {
                    // Unlike calls, code overwrites: two queueCode calls before ready keep only
                    // the second.
                    this.pendingCode = str
                }
                shouldExecute = true
            }
        }
        if (shouldExecute) {
            return
        }
        withContext(Dispatchers.Main) {
            webView.evaluateJavascript(str, null)
        }
    }

    suspend fun queueReload() {
        var shouldExecute = false
        synchronized(this.lock) {
            if (!this.connectionState.ready.get() || this.connectionState.closed.get()) {
                if (!this.connectionState.closed.get()) {
                    this.pendingReload = true
                }
                shouldExecute = true
            }
        }
        if (shouldExecute) {
            return
        }
        // A reload is skipped once the bridge is released, here and during the drain.
        if (!this.webBridge.released) {
            withContext(Dispatchers.Main) {
                webView.reload()
            }
        }
    }

    suspend fun queueUrl(str: String) {
        var shouldExecute = false
        synchronized(this.lock) {
            if (!this.connectionState.ready.get() || this.connectionState.closed.get()) {
                if (!this.connectionState.closed.get()) {
                    this.pendingUrl = str
                }
                shouldExecute = true
            }
        }
        if (shouldExecute) {
            return
        }
        withContext(Dispatchers.Main) {
            webView.loadUrl(str)
        }
    }

    suspend fun drainPending() {
        if (this.connectionState.closed.get()) {
            return
        }
        while (true) {
            // Snapshot and clear happen in one locked block, so actions queued during the replay
            // below are picked up on the next pass.
            val pendingSnapshot: PendingBatch = synchronized(this.lock) {
                // Closing during the drain discards everything and exits without setting ready.
                if (this.connectionState.closed.get()) {
                    this.pendingReload = false
                    this.pendingUrl = null
                    this.pendingCode = null
                    this.pendingCalls.clear()
                    return
                }
                if (!this.pendingReload && this.pendingUrl == null && this.pendingCode == null && this.pendingCalls.isEmpty()) {
                    // Returning null here ends the loop through ?: return, with ready already set
                    // under the same lock.
                    this.connectionState.ready.set(true)
                    null
                } else {
                    PendingBatch(this.pendingReload, this.pendingUrl, this.pendingCode, this.pendingCalls.toList()).also {
                        this.pendingReload = false
                        this.pendingUrl = null
                        this.pendingCode = null
                        this.pendingCalls.clear()
                    }
                }
            } ?: return
            // Replay order is reload, URL, code, then calls in insertion order; queueUrl("a"),
            // queueCall("x") and queueCall("y") before ready replay as loadUrl a, eval x, eval y.
            if (pendingSnapshot.reload) {
                if (!this.webBridge.released) {
                    withContext(Dispatchers.Main) {
                        webView.reload()
                    }
                }
            }
            pendingSnapshot.url?.let {
                withContext(Dispatchers.Main) {
                    webView.loadUrl(it)
                }
            }
            pendingSnapshot.code?.let {
                withContext(Dispatchers.Main) {
                    webView.evaluateJavascript(it, null)
                }
            }
            for (call in pendingSnapshot.calls) {
                withContext(Dispatchers.Main) {
                    webView.evaluateJavascript(call, null)
                }
            }
        }
    }

    suspend fun sendMessage(str: String): Any? {
        if (this.connectionState.isClosed()) {
            return null
        }
        // Later sends do not relaunch the drain, because loadJob stays set until resetState.
        if (this.loadJob == null) {
            this.loadJob = this.scope.launch { drainPending() }
        }
        return this.webBridge.send(str)
    }

    suspend fun resetState() {
        // Clearing loadJob lets the next sendMessage launch a fresh drain.
        this.loadJob?.cancel(null)
        this.loadJob = null
        this.webBridge.resetState()
        synchronized(this.lock) {
            this.pendingReload = false
            this.pendingUrl = null
            this.pendingCode = null
            this.pendingCalls.clear()
        }
        // Main.immediate runs at once when already on the main thread; history is cleared after
        // the blank page is requested.
        withContext(Dispatchers.Main.immediate) {
            webView.stopLoading()
            webView.loadUrl("about:blank")
            webView.clearHistory()
        }
    }
}
