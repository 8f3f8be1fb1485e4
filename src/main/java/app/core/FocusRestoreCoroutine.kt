package app.core

/**
 * Waits for a first down event, then keeps following that pointer (or another
 * pressed one) until no pointer is pressed any more.
 */
internal suspend fun focusRestoreCoroutine(edge: PointerTracker, density: PointerScope) {
    val tree = PointerGestures.awaitFirstDown(density, 2)
    edge.pointerId = tree.id
    edge.position = tree.position
    while (true) {
        val allNodes = PointerEvents.awaitEvent(density).changes
        val distinctCandidates = java.util.ArrayList<PointerChange>(allNodes.size)
        for (node in allNodes) {
            if (node.pressed) distinctCandidates.add(node)
        }
        // Keeps following the tracked pointer while it stays pressed; otherwise switches to
        // another pressed pointer from the list.
        val matchOrLast = distinctCandidates.firstOrNull { IdUtil.equal(it.id, edge.pointerId) }
            ?: ListUtil.elementOrNull(distinctCandidates)
        if (matchOrLast != null) {
            edge.pointerId = matchOrLast.id
            edge.position = matchOrLast.position
        }
        // With nothing pressed the id becomes -1, but position keeps its last value.
        if (distinctCandidates.isEmpty()) {
            edge.pointerId = -1L
            return
        }
    }
}
