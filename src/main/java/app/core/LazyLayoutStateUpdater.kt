/*
 * Applies a requested first-visible position: kind 0 scrolls the owner's scroll state to the
 * index, while any other kind updates a ChannelRepository2's tracker and remeasures its layout
 * node.
 */
package app.core

class LazyLayoutStateUpdater(
    private val kind: Int,
    private val owner: Any,
    private val firstVisibleIndex: Int,
    private val firstVisibleOffset: Int
) {
    suspend fun invokeSuspend() {
        when (kind) {
            0 -> {
                val p = owner as LazyLayoutOwner
                p.scrollState.scrollToIndex(firstVisibleIndex)
            }
            else -> {
                val p = owner as ChannelRepository2
                val visibleTracker = p.firstVisibleTracker
                val currentIndex = visibleTracker.index()
                // Only a real change runs prefetchState.d() and clears b; current (3, 0) and
                // request (3, 12) differ in offset, so they run.
                if (currentIndex != firstVisibleIndex || visibleTracker.scrollOffset() != firstVisibleOffset) {
                    p.prefetchState.d()
                    p.prefetchState.b = null
                }
                visibleTracker.requestPosition(firstVisibleIndex, firstVisibleOffset)
                visibleTracker.lastKnownKey = null
                val node = p.layoutNode
                // A null layoutNode skips remeasure; the requested position is still recorded.
                if (node != null) {
                    node.remeasure()
                }
            }
        }
    }
}
