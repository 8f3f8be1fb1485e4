/*
 * Runs one WebView action for a WebViewManager as a coroutine body, with the numeric mode choosing
 * the action. Mode 0 decodes a P2P status JSON string; if that yields an enabled flag, it stores
 * the flag in the manager's connection state and forwards the same JSON to the page. Mode 2 loads
 * the argument as a URL, and every other mode calls one window.p2p function with the argument
 * escaped into a single-quoted string literal. create copies the mode into a fresh instance, and
 * invoke runs that instance's body at once with Unit; no branch suspends, so each finishes within
 * the call.
 */
package app.core;

import androidx.media3.common.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;

public final class P2pScriptCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in create, invoke and invokeSuspend; 0 to 8 have their own cases, and
     * every other value, negative ones included, falls to the default, which calls setManifestUrl
     * just like mode 5.
     */
    public final int mode;
    public final WebViewManager webViewManager;
    /**
     * Input for the chosen action: a status JSON in mode 0 and a URL in mode 2; all other modes,
     * and mode 0's forwarding step, escape it before embedding it in script.
     */
    public final String argument;

    public P2pScriptCoroutine(WebViewManager webViewManager, String str, Continuation continuation, int i) {
        // Arity 2 matches invoke's two arguments, the scope and the continuation.
        super(2, continuation);
        this.mode = i;
        this.webViewManager = webViewManager;
        this.argument = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each case rebuilds the coroutine with the same manager and argument but the new
        // continuation; a mode outside 0 to 8, such as 12, comes back as 9, which still reaches
        // the same default branch.
        switch (this.mode) {
            case 0:
                return new P2pScriptCoroutine(this.webViewManager, this.argument, continuation, 0);
            case 1:
                return new P2pScriptCoroutine(this.webViewManager, this.argument, continuation, 1);
            case 2:
                return new P2pScriptCoroutine(this.webViewManager, this.argument, continuation, 2);
            case 3:
                return new P2pScriptCoroutine(this.webViewManager, this.argument, continuation, 3);
            case 4:
                return new P2pScriptCoroutine(this.webViewManager, this.argument, continuation, 4);
            case 5:
                return new P2pScriptCoroutine(this.webViewManager, this.argument, continuation, 5);
            case 6:
                return new P2pScriptCoroutine(this.webViewManager, this.argument, continuation, 6);
            case 7:
                return new P2pScriptCoroutine(this.webViewManager, this.argument, continuation, 7);
            case 8:
                return new P2pScriptCoroutine(this.webViewManager, this.argument, continuation, 8);
            default:
                return new P2pScriptCoroutine(this.webViewManager, this.argument, continuation, 9);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // All branches do the same thing: build a fresh instance for the given continuation, run
        // its body once with Unit as the resume value, and return Unit, ignoring what
        // invokeSuspend returned.
        switch (this.mode) {
            case 0:
                // The casts throw ClassCastException if the caller passes anything other than a
                // CoroutineScope and a Continuation.
                P2pScriptCoroutine p2pScriptCoroutine = (P2pScriptCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                p2pScriptCoroutine.invokeSuspend(unit);
                return unit;
            case 1:
                P2pScriptCoroutine p2pScriptCoroutine2 = (P2pScriptCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                p2pScriptCoroutine2.invokeSuspend(unit2);
                return unit2;
            case 2:
                P2pScriptCoroutine p2pScriptCoroutine3 = (P2pScriptCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                p2pScriptCoroutine3.invokeSuspend(unit3);
                return unit3;
            case 3:
                P2pScriptCoroutine p2pScriptCoroutine4 = (P2pScriptCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit4 = Unit.INSTANCE;
                p2pScriptCoroutine4.invokeSuspend(unit4);
                return unit4;
            case 4:
                P2pScriptCoroutine p2pScriptCoroutine5 = (P2pScriptCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit5 = Unit.INSTANCE;
                p2pScriptCoroutine5.invokeSuspend(unit5);
                return unit5;
            case 5:
                P2pScriptCoroutine p2pScriptCoroutine6 = (P2pScriptCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit6 = Unit.INSTANCE;
                p2pScriptCoroutine6.invokeSuspend(unit6);
                return unit6;
            case 6:
                P2pScriptCoroutine p2pScriptCoroutine7 = (P2pScriptCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit7 = Unit.INSTANCE;
                p2pScriptCoroutine7.invokeSuspend(unit7);
                return unit7;
            case 7:
                P2pScriptCoroutine p2pScriptCoroutine8 = (P2pScriptCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit8 = Unit.INSTANCE;
                p2pScriptCoroutine8.invokeSuspend(unit8);
                return unit8;
            case 8:
                P2pScriptCoroutine p2pScriptCoroutine9 = (P2pScriptCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit9 = Unit.INSTANCE;
                p2pScriptCoroutine9.invokeSuspend(unit9);
                return unit9;
            default:
                P2pScriptCoroutine p2pScriptCoroutine10 = (P2pScriptCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit10 = Unit.INSTANCE;
                p2pScriptCoroutine10.invokeSuspend(unit10);
                return unit10;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0: {
                // Rethrows if the resume value is a failed Result, so the body never runs after an
                // error.
                ResultKt.throwOnFailure(obj);
                WebViewManager webViewManager = this.webViewManager;
                String response = this.argument;
                Boolean enabled;
                try {
                    Json codec = Json.Default;
                    // Throws on malformed JSON or on a shape the serializer rejects; the catch
                    // below turns that into a null flag.
                    P2pStatusResponse status = (P2pStatusResponse) codec.decodeFromString((DeserializationStrategy) P2pStatusResponse.Companion.serializer(), response);
                    enabled = status.enabled;
                    // An explicit top-level enabled value takes precedence over the two engine
                    // statuses.
                    if (enabled == null) {
                        EngineStatus primary = status.primaryStatus;
                        EngineStatus secondary = status.secondaryStatus;
                        // Without an explicit flag, use the engine status only when both sources agree
                        if (Intrinsics.areEqual(primary != null ? primary.enabled : null, secondary != null ? secondary.enabled : null) && primary != null) {
                            // Reached only when both statuses report the same enabled value and
                            // the primary one exists: true and true gives true, while true and
                            // null, or a missing primary, leaves enabled null.
                            enabled = primary.enabled;
                        }
                    }
                } catch (Exception e) {
                    // The exception is logged and swallowed, so a bad payload only skips the
                    // update instead of failing the coroutine.
                    Log.e("WebViewManager", "Failed to determine P2P engine status: " + e.getMessage());
                    enabled = null;
                }
                // Null means no decision was reached, and both the stored flag and the page are
                // left untouched; otherwise the atomic flag is set before the script is queued.
                if (enabled != null) {
                    ((AtomicBoolean) webViewManager.connectionState.p2pEnabled).set(enabled);
                    // The original response text, not the decoded object, is sent to the page,
                    // escaped into the quoted literal.
                    webViewManager.webView.evaluateJavascript("javascript:window.p2p.applyDynamicP2PCoreConfig('" + escapeForJs(response) + "');", null);
                }
                return Unit.INSTANCE;
            }
            case 1:
                ResultKt.throwOnFailure(obj);
                // The null callback discards any value the script returns.
                this.webViewManager.webView.evaluateJavascript("javascript:window.p2p.initP2P('" + escapeForJs(this.argument) + "');", null);
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(obj);
                // The argument goes in as-is, with no escaping, because it is used as a URL rather
                // than placed inside script text.
                this.webViewManager.webView.loadUrl(this.argument);
                return Unit.INSTANCE;
            // Modes 3 and 4 run identical scripts, as do 7 and 8, and also 5 and the default.
            case 3:
                ResultKt.throwOnFailure(obj);
                this.webViewManager.webView.evaluateJavascript("javascript:window.p2p.parseAllStreams('" + escapeForJs(this.argument) + "');", null);
                return Unit.INSTANCE;
            case 4:
                ResultKt.throwOnFailure(obj);
                this.webViewManager.webView.evaluateJavascript("javascript:window.p2p.parseAllStreams('" + escapeForJs(this.argument) + "');", null);
                return Unit.INSTANCE;
            case 5:
                ResultKt.throwOnFailure(obj);
                this.webViewManager.webView.evaluateJavascript("javascript:window.p2p.setManifestUrl('" + escapeForJs(this.argument) + "');", null);
                return Unit.INSTANCE;
            case 6:
                ResultKt.throwOnFailure(obj);
                this.webViewManager.webView.evaluateJavascript("javascript:window.p2p.updatePlaybackInfo('" + escapeForJs(this.argument) + "');", null);
                return Unit.INSTANCE;
            case 7:
                ResultKt.throwOnFailure(obj);
                this.webViewManager.webView.evaluateJavascript("javascript:window.p2p.parseStream('" + escapeForJs(this.argument) + "');", null);
                return Unit.INSTANCE;
            case 8:
                ResultKt.throwOnFailure(obj);
                this.webViewManager.webView.evaluateJavascript("javascript:window.p2p.parseStream('" + escapeForJs(this.argument) + "');", null);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                this.webViewManager.webView.evaluateJavascript("javascript:window.p2p.setManifestUrl('" + escapeForJs(this.argument) + "');", null);
                return Unit.INSTANCE;
        }
    }

    // Escapes a value so it stays inside a single-quoted JavaScript string literal
    private static String escapeForJs(String value) {
        // A null value yields the four letters null, which callers then wrap in quotes, so the
        // page receives the string 'null' rather than a JavaScript null.
        if (value == null) {
            return "null";
        }
        // Sixteen extra chars of capacity leave room for a few escapes; the builder grows on its
        // own if more are needed.
        StringBuilder builder = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // A single pass over the input, so escapes already written are never processed again:
            // it's becomes it\'s, and one backslash becomes two.
            switch (c) {
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\'':
                    builder.append("\\'");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                // U+2028 and U+2029 are line terminators in JavaScript source and can break the
                // literal in engines that reject them inside strings.
                case '\u2028':
                    builder.append("\\u2028");
                    break;
                case '\u2029':
                    builder.append("\\u2029");
                    break;
                // Double quotes and all other characters pass through unchanged, since inside a
                // single-quoted literal only a single quote, a backslash or a line break needs
                // escaping.
                default:
                    builder.append(c);
                    break;
            }
        }
        return builder.toString();
    }
}
