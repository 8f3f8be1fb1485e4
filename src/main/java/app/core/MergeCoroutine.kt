/*
 * Combines several flows like combineLatest. Each source is collected in its own coroutine into a
 * shared channel. The collector gets the latest value array only after every source has emitted.
 * Buffered updates are drained in batches, so several arrivals lead to a single call.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

class MergeCoroutine(
    private val sources: Array<Flow<Any?>>,
    private val collector: suspend (ValueCollector, Array<Any?>) -> Unit,
    private val collectorScope: ValueCollector
) {
    suspend fun CoroutineScope.run() {
        val size = sources.size
        if (size == 0) return

        val latest = arrayOfNulls<Any?>(size)
        // UNSET marks sources that have not yet emitted, and remaining counts them down.
        for (i in 0 until size) latest[i] = AppDefaults.UNSET
        val channel = Channel<IndexedValue<Any?>>(size)
        val pending = AtomicInteger(size)
        val updated = ByteArray(size)
        var remaining = size
        var version: Byte = 1

        for (i in 0 until size) {
            launch {
                collectSource(sources, i, pending, channel)
            }
        }

        while (true) {
            // The loop ends once receiving fails, for example when the channel is closed.
            var next: IndexedValue<Any?>? = channel.receiveCatching().getOrNull() ?: break
            // Drain buffered updates; a second update to the same index in one round ends the round
            do {
                val index = next!!.index
                val old = latest[index]
                latest[index] = next.value
                if (old === AppDefaults.UNSET) remaining--
                if (updated[index] == version) break
                // Tagging each touched index with the round's version spots a repeat without
                // clearing the array.
                updated[index] = version
                next = channel.tryReceive().getOrNull()
            } while (next != null)

            if (remaining == 0) {
                collector(collectorScope, latest)
            }
            version++
        }
    }
}
