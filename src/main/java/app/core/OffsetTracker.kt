/*
 * Caches horizontal positions of text offsets from a LineLayout, or sums values produced by a
 * suspending DeltaHandler, depending on which constructor built it. Both uses share accumulated:
 * in layout mode it holds the last cached position, and lastKey identifies the offset and variant
 * that position belongs to.
 */
package app.core

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class OffsetTracker {
    @JvmField
    var accumulated = 0f

    @JvmField
    var lastKey: Int

    @JvmField
    val source: Any

    /**
     * Layout mode: lastKey starts at -1, which no key from a non-negative offset equals, so the
     * first lookup always computes.
     */
    constructor(source: LineLayout) {
        this.source = source
        this.lastKey = -1
    }

    constructor(
        lastKey: Int,
        source: DeltaHandler
    ) {
        this.lastKey = lastKey
        this.source = source
    }

    /**
     * Suspends until the handler yields a number, then adds it to accumulated; this requires a
     * tracker built with a DeltaHandler, since source is cast to one.
     */
    suspend fun accumulate(delta: Float) {
        val result = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            (source as DeltaHandler).invoke(delta, continuation)
        }

        accumulated += (result as Number).toFloat()
    }

    fun computeOffset(offset: Int, checkBoundary: Boolean, cache: Boolean, primary: Boolean): Float {
        val layoutSource = source as LineLayout

        val isLineBoundary = if (checkBoundary) {
            val index = LayoutLines.lineForOffset(layoutSource.layout, offset, checkBoundary)
            val start = layoutSource.layout.getLineStart(index)
            val end = layoutSource.lineEnd(index)
            offset == start || offset == end
        } else false

        // Four cache slots per offset, one for each side and boundary combination
        val key = offset * 4
        // Example: offset 10, primary and not on a boundary gives 40 + 1 = 41; the same offset on
        // the secondary side at a line boundary gives 40 + 2 = 42.
        val finalKey = key + if (primary) {
            if (isLineBoundary) 0 else 1
        } else {
            if (isLineBoundary) 2 else 3
        }

        // Cache hit
        if (lastKey == finalKey) return accumulated

        // Computed on every miss; when cache is false the result is returned without replacing the
        // cached entry.
        val result = if (primary) layoutSource.primaryHorizontal(offset, checkBoundary) else layoutSource.secondaryHorizontal(offset, checkBoundary)

        // Update cache
        if (cache) {
            lastKey = finalKey
            accumulated = result
        }

        return result
    }
}
