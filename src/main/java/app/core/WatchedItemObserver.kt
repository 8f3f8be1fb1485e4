package app.core

import com.ixrotra.iptv.data.model.local.WatchedItemModel_
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/** Emits the watched items of one content type and closes the query when the flow is cancelled. */
class WatchedItemObserver(
    db: AppDatabase,
    type: String
) : suspend (ProducerScope<List<*>>) -> Unit {
    private val database: AppDatabase = db
    private val contentType: String = type

    override suspend fun invoke(producer: ProducerScope<List<*>>) {
        // The content type must match exactly, including case.
        val builder = database.watchedItemBox.value.query(WatchedItemModel_.contentType.equal(contentType, QueryBuilder.StringOrder.CASE_SENSITIVE)).build()
        val subscription = builder.subscribe().observer { items -> producer.trySend(items) }
        // Keeps the producer open until the collector cancels, then stops the observer and frees
        // the query.
        producer.awaitClose {
            subscription.cancel()
            builder.close()
        }
    }
}
