package app.core

import android.net.Uri
import android.webkit.WebMessage
import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The P2P engine page's message channel (WebViewManager.sendMessage): a message is posted to the
 * page's window. [released] is set once the WebView is torn down (LocalP2PProxy.stop), when it is
 * not reloaded any more.
 */
class WebBridge(@JvmField val webView: WebView, val scope: CoroutineScope) {
    @Volatile var released = false

    suspend fun send(message: String): Any? = withContext(Dispatchers.Main) {
        if (!released) webView.postWebMessage(WebMessage(message), Uri.parse("*"))
        null
    }

    /** The bridge keeps nothing of the page it served: the new page starts with a clean channel. */
    suspend fun resetState() {}
}

/**
 * The object the engine page reaches as window.Android. The page's calls into it belong to the
 * outside engine and are not in the tree, so it offers none; [sink] and [bridgeFactory] are kept for them.
 */
class JsInterface(val sink: Any?, val bridgeFactory: Any?)

/** What WebViewManager.drainPending replays in one round: reload, URL, latest code, then the calls. */
class PendingBatch(val reload: Boolean, val url: String?, val code: String?, val calls: List<String>)

/** A P2P engine command as P2pScriptCoroutine mode 0 reads it, such as {"isP2PDisabled":true}. */
@Serializable
class P2pStatusResponse(
    @JvmField @SerialName("isP2PDisabled") val enabled: Boolean? = null,
    @JvmField val primaryStatus: EngineStatus? = null,
    @JvmField val secondaryStatus: EngineStatus? = null,
)

/** The flag of one stream (main or secondary) of a P2pStatusResponse. */
@Serializable
class EngineStatus(@JvmField @SerialName("isP2PDisabled") val enabled: Boolean? = null)
