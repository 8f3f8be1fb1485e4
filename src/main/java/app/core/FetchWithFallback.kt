/*
 * Wraps calls to a PlaybackOwner and pairs each result with a fallback count: fallbackValue when
 * flag is false, otherwise the owner's current count.
 */
package app.core

import kotlin.coroutines.cancellation.CancellationException

class FetchWithFallback(
    private val owner: PlaybackOwner,
    private val fallbackValue: Int
) {

    suspend fun fetchCredentials(flag: Boolean): Credentials {
        // Cancellation is rethrown so the coroutine stops; any other failure from loadState
        // becomes a FailureState carrying that count.
        val result = runCatching { owner.loadState(flag) }
            .fold(
                onSuccess = { it },
                onFailure = {
                    if (it is CancellationException) throw it
                    val fallback = if (!flag) {fallbackValue } else owner.countSource().currentCount()
                    FailureState(it, fallback)
                }
            )
        return Credentials(result,flag)
    }

    suspend fun fetchResult(flag: Boolean): FallbackResult {
        // Unlike fetchCredentials, errors from loadResult propagate to the caller.
        val result = owner.loadResult()
        val fallback =
            if (!flag) fallbackValue
            else owner.countSource().currentCount()
        return FallbackResult(result.hashCode(), fallback,result)
    }
}
