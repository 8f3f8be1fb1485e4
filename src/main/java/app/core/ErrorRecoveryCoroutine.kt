package app.core

internal class ErrorRecoveryCoroutine(
    private val kind: Int,
    private val source: Any?,
) {
    // Kind 0 recovers the captured owner; any other kind copies the loader passed in.
    suspend fun run(receiver: Any?, value: Any?): Any? = when (kind) {
        0 -> {
            (source as PlaybackOwner).recover()
            // Unit gives kind 0 a result, like the copy branch.
            Unit
        }
        else -> (receiver as ScopedLoader).copy()
    }
}
