/*
 * Turns pointer input into press, long press, single tap and double tap callbacks while mirroring
 * press state on metrics. Each invoke handles one gesture: the first press, an optional long-press
 * check, an optional wait for a second press, then the matching callback. Updates to metrics run
 * as coroutines in scope, each tied to the job whose reset they must follow.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class CollectorJob(
    private val scope: CoroutineScope,
    private val onCollect: suspend ChannelRef.(PointerOffset) -> Unit,
    private val onSuccess: ((PointerOffset) -> Unit)?,
    private val onProgress: ((PointerOffset) -> Unit)?,
    private val onFinished: (PointerOffset) -> Unit,
    private val metrics: ChannelRef
) {
    suspend fun ViewportDensityScope.invoke() {
        val down = awaitFirstPress()
        down.consume()
        // UNDISPATCHED runs reset on this thread up to its first suspension, so it begins before
        // the detector suspends to wait for a hold or release.
        val resetJob = scope.launch(start = CoroutineStart.UNDISPATCHED) { metrics.reset() }
        if (onCollect !== NoPressAction) {
            scope.launchAfterReset(resetJob) { metrics.onCollect(down.position) }
        }

        // First press: wait for a long press or for the release
        val up: PointerChange? = if (onSuccess != null) {
            when (val result = awaitLongPress(EventPass.Main)) {
                HoldResult.Success -> {
                    onSuccess.invoke(down.position)
                    // The method returns right after this, so a long press never reaches
                    // onProgress or onFinished.
                    consumeUntilRelease()
                    scope.launchAfterReset(resetJob) { metrics.release() }
                    return
                }
                is HoldResult.Released -> result.finalUp
                is HoldResult.Canceled -> null
            }
        } else {
            awaitRelease(EventPass.Main)
        }

        val releaseJob = if (up == null) {
            scope.launchAfterReset(resetJob) { metrics.cancel() }
        } else {
            up.consume()
            scope.launchAfterReset(resetJob) { metrics.release() }
        }
        if (up == null) {
            return
        }
        // Without onProgress there is no double tap to wait for, so a release reports onFinished
        // at once.
        if (onProgress == null) {
            onFinished(up.position)
            return
        }

        // Released: look for a second press within the double tap timeout
        val secondDown = withTimeoutOrNull(viewConfiguration.doubleTapTimeoutMillis) {
            awaitSecondPress(up)
        }
        if (secondDown == null) {
            onFinished(up.position)
            return
        }
        // Joining releaseJob orders the second reset after the first press's release or cancel
        // update on metrics.
        val pressJob = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            releaseJob.join()
            metrics.reset()
        }
        if (onCollect !== NoPressAction) {
            scope.launchAfterReset(pressJob) { metrics.onCollect(secondDown.position) }
        }

        val secondUp: PointerChange? = if (onSuccess != null) {
            when (val result = awaitLongPress(EventPass.Main)) {
                HoldResult.Success -> {
                    onSuccess.invoke(secondDown.position)
                    consumeUntilRelease()
                    scope.launchAfterReset(pressJob) { metrics.release() }
                    return
                }
                is HoldResult.Released -> result.finalUp
                is HoldResult.Canceled -> null
            }
        } else {
            awaitRelease(EventPass.Main)
        }

        if (secondUp != null) {
            secondUp.consume()
            scope.launchAfterReset(pressJob) { metrics.release() }
            onProgress(secondUp.position)
        } else {
            scope.launchAfterReset(pressJob) { metrics.cancel() }
            // A canceled second press falls back to a single tap, reported at the first release
            // position.
            onFinished(up.position)
        }
    }
}
