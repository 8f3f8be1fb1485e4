/*
 * Gesture helpers on ViewportDensityScope, each driven by repeated collect() calls that return a
 * batch of WorkItem changes. consumeUntilReleased swallows batches until nothing is pressed.
 * awaitFirstPress loops until a batch qualifies as a fresh press. waitForRelease loops until every
 * item has lifted and gives up on consumption or leaving the bounds. awaitLongPress runs
 * waitForRelease under the configured timeout and maps the outcome to PressTimedOut,
 * PressIncomplete or the released item, while detectTaps hands its callbacks to runTapLoop inside
 * a fresh coroutine scope.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Press handler used when the caller gives none. */
val defaultOnPress: suspend (Any?, Any?) -> Unit = { _, _ -> }

/** Consumes every change until no pointer is pressed any more. */
suspend fun ViewportDensityScope.consumeUntilReleased() {
    // The first batch is fetched before the loop, and each pass consumes all of its items before
    // checking them, so the batch that ends the loop is consumed too; a batch with no items also
    // ends it.
    var collectWorkResult = collect()
    while (true) {
        val workItems = collectWorkResult.items
        for (index in 0 until workItems.size) {
            workItems[index].consume()
        }
        var anyPressed = false
        for (index in 0 until workItems.size) {
            if (workItems[index].pressed) {
                anyPressed = true
                break
            }
        }
        if (!anyPressed) {
            return
        }
        collectWorkResult = collect()
    }
}

/** Waits until every change of an event is a new press and returns the first one. */
suspend fun ViewportDensityScope.awaitFirstPress(
    requireUnconsumed: Boolean = true,
    pass: DispatcherKind = DispatcherKind.Main
): WorkItem {
    var collectWorkResult: CollectResult
    do {
        collectWorkResult = collect(pass)
        val workItems = collectWorkResult.items
        var allPressed = true
        for (index in 0 until workItems.size) {
            val workItem = workItems[index]
            // With requireUnconsumed, an item counts only if it is unconsumed, was up before and
            // is down now; otherwise StringTrimmer.changedToDown decides, and one failing item
            // rejects the whole batch.
            val notPressed = if (requireUnconsumed) {
                workItem.isConsumed() || workItem.previousPressed || !workItem.pressed
            } else {
                !StringTrimmer.changedToDown(workItem)
            }
            if (notPressed) {
                allPressed = false
                break
            }
        }
    } while (!allPressed)
    // An empty batch leaves allPressed true and also ends the loop.
    return collectWorkResult.items[0]
}

suspend fun InputScope.detectTaps(
    onLongPress: ((Any?) -> Unit)? = null,
    onPress: suspend (Any?, Any?) -> Unit = defaultOnPress,
    onTap: ((Any?) -> Unit)?
) {
    // coroutineScope gives runTapLoop its own scope and does not return until every child of that
    // scope completes.
    coroutineScope {
        runTapLoop(this, onPress, onLongPress, onTap)
    }
}

fun launchUndispatched(scope: CoroutineScope, job: Job, block: suspend CoroutineScope.() -> Unit): Job {
    // UNDISPATCHED runs on the caller's thread up to job.join(), so block starts only after job
    // has finished, normally or by cancellation.
    return scope.launch(start = CoroutineStart.UNDISPATCHED) {
        job.join()
        block()
    }
}

/** Returns [PressTimedOut] when the pointer stays down longer than the configured timeout. */
suspend fun ViewportDensityScope.awaitLongPress(pass: DispatcherKind): Any {
    // result stays PressIncomplete when waitForRelease returns null, so only a timeout yields
    // PressTimedOut.
    var result: Any = PressIncomplete
    try {
        withEventTimeout(configuration.timeoutMillis) {
            result = waitForRelease(pass) ?: PressIncomplete
        }
    } catch (e: EventTimeoutException) {
        return PressTimedOut
    }
    return result
}

/**
 * Waits until all pointers are released and returns the first change,
 * or null when a change is consumed or leaves the bounds.
 */
suspend fun ViewportDensityScope.waitForRelease(pass: DispatcherKind): WorkItem? {
    while (true) {
        val workItems = collect(pass).items
        var allReleased = true
        for (index in 0 until workItems.size) {
            if (!StringTrimmer.changedToUp(workItems[index])) {
                allReleased = false
                break
            }
        }
        if (allReleased) {
            return workItems[0]
        }
        for (index in 0 until workItems.size) {
            val workItem = workItems[index]
            // Any consumed item, or one outside the bounds widened by touchPadding, abandons the
            // wait.
            if (workItem.isConsumed() || StringTrimmer.isOutOfBounds(workItem, bounds.size, touchPadding)) {
                return null
            }
        }
        // The Final pass is read as well, so a consumption made by later handlers also cancels.
        val finalItems = collect(DispatcherKind.Final).items
        for (index in 0 until finalItems.size) {
            if (finalItems[index].isConsumed()) {
                return null
            }
        }
    }
}
