/*
 * Starts a text input session for a modifier node and runs the block inside it. It logs a failure
 * and returns if the node is detached. It reports a conflict instead if the host's local values
 * already hold a session under sessionKey.
 */
package app.core

internal val sessionKey = SessionKeyHolder { null }

internal suspend fun establishSession(modifierNode: TextFieldModifierNode, block: PlaybackCoroutine) {
    if (!modifierNode.node.isAttached) {
        Logger2.fail("establishTextInputSession called from an unattached node")
        return
    }
    val service = modifierNode.requireInputService()
    val sessions = modifierNode.requireHost().localValues
    if (sessions.readLocal(sessionKey) != null) {
        SessionConflict.report()
        return
    }
    startSession(service, block)
}

/**
 * The cast requires the service to be a TextInputServiceImpl. Any other implementation throws
 * ClassCastException.
 */
internal suspend fun startSession(service: TextInputService, block: suspend (Any?) -> Any?) {
    (service as TextInputServiceImpl).runInSession(block)
}
