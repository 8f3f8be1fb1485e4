package app.core

import io.ktor.http.encodeURLQueryComponent
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred

/**
 * One P2P session as P2PManager holds it: its local proxy, the signal that tells how its start
 * ended (Done once live, SessionIdle or FailureResult otherwise) and the flag that lets only one
 * path queue its cleanup.
 */
class SessionSlot(@JvmField val proxy: LocalP2PProxy) {
    @JvmField
    val stopSignal = CompletableDeferred<SessionOutcome>()

    @JvmField
    val cleanupStarted = AtomicBoolean(false)

    /** The proxy again, under the name the players use to turn P2P on and off (`bridge.send`). */
    @JvmField
    val bridge: LocalP2PProxy = proxy
}

/**
 * How a session's start or a cleanup ended. Not sealed: callers test for the cases they expect
 * (a start ends in SessionIdle, Done or FailureResult, a cleanup in CleanupOk or CleanupFailed).
 */
interface SessionOutcome

/** The session was dropped before its proxy went live. */
object SessionIdle : SessionOutcome

/** The proxy was handed over and the session is live. */
object Done : SessionOutcome

/** Handing the proxy over threw. */
class FailureResult(@JvmField val error: Throwable) : SessionOutcome

object CleanupOk : SessionOutcome

class CleanupFailed(@JvmField val error: Throwable) : SessionOutcome

/**
 * The cleanup of one slot: stops its proxy (server, requests in flight). A failure is returned
 * as CleanupFailed, so the next session can tell that the previous one did not shut down.
 */
class JobRunner(private val slot: SessionSlot) {
    suspend fun run(): SessionOutcome {
        return try {
            slot.proxy.stop()
            CleanupOk
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            CleanupFailed(e)
        }
    }
}

/** The pa_* parameters of the tracker announce URL. */
class TrackerParams(
    val deviceType: String,
    val networkType: String,
    val contentId: String,
    val contentName: String?,
)

/** Percent-encodes a query value (a space becomes %20). */
fun encodeQueryValue(value: String): String = value.encodeURLQueryComponent()

/**
 * The content name as the tracker gets it: control characters dropped, runs of white space made
 * one space, trimmed and cut to 128 characters; null when nothing is left.
 */
fun normalizeContentName(name: String?): String? {
    if (name == null) return null
    val cleaned = name.filterNot { it.isISOControl() && !it.isWhitespace() }
        .replace(Regex("\\s+"), " ")
        .trim()
        .take(128)
        .trim()
    return cleaned.ifEmpty { null }
}

fun newSessionId(): String = UUID.randomUUID().toString()
