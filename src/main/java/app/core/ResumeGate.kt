package app.core

import androidx.compose.ui.Modifier
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class ResumeGate : Modifier.Element {
    var resumed = false
    var waiter: CancellableContinuation<Unit>? = null

    /**
     * After resumed is true this returns at once. Otherwise it waits until the stored waiter is
     * resumed.
     */
    suspend fun awaitResume() {
        if (resumed) return
        val previous = waiter
        try {
            suspendCancellableCoroutine<Unit> { continuation ->
                waiter = continuation
                continuation.invokeOnCancellation { if (waiter === continuation) waiter = null }
            }
        } finally {
            // A newer caller replaces the stored waiter, and the one it displaced is resumed only
            // after this call resumes or is cancelled.
            previous?.resume(Unit)
        }
    }

    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R =
        operation(initial, this)
}
