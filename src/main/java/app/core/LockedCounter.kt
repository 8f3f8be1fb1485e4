/*
 * Runs suspending blocks under one coroutine Mutex, either waiting for the lock or trying it once
 * and passing the block whether it was acquired.
 */
package app.core

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LockedCounter(name: String) {
    private val lock: Mutex = Mutex()
    private val counter: RequestCounter = RequestCounter(0)
    private val scheduler: TypedHolder<ThreadPool> = TypedHolder(ThreadPool(concurrency = 2))

    /**
     * Current count value.
     */
    fun currentCount(): Int? = counter.value.get()

    suspend fun <T> withLock(block: suspend () -> T): T = lock.withLock { block() }

    suspend fun <T> withTryLock(block: suspend (Boolean) -> T): T {
        val acquired = lock.tryLock()
        try {
            return block(acquired)
        } finally {
            // Unlocks only when tryLock succeeded, so a block that ran without the lock never
            // releases one held by another caller.
            if (acquired) lock.unlock()
        }
    }
}
