/*
 * Streams live-TV channels whose name contains the search text, ignoring case, into the producer
 * scope, optionally limited to favorites and always excluding categoryId "-999". It builds an
 * ObjectBox query, subscribes a ListObserver that feeds results to the scope, and suspends until
 * the scope closes.
 */
package app.core

import com.ixrotra.iptv.data.model.local.LiveTvModel
import com.ixrotra.iptv.data.model.local.LiveTvModel_
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class ChannelSearchCollector(
    private val repository: AppDatabase,
    private val query: String,
    private val favoritesOnly: Boolean,
) {
    suspend fun collect(scope: ProducerScope<List<LiveTvModel>>) {
        val box = repository.box()
        val condition = LiveTvModel_.name.contains(query, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        val term = if (favoritesOnly) {
            condition.and(LiveTvModel_.isFavorite.equal(true))
        } else {
            condition
        }

        val query = box.query(
            term.and(LiveTvModel_.categoryId.notEqual("-999")),
        ).build()

        val subscription = query.subscribe().observer(
            ListObserver(
                scope = scope,
                action = 12,
            ),
        )
        val closer = SubscriptionCloser(
            subscription,
            query,
            16,
        )
        // Suspends until the channel is closed or cancelled, then runs the closer with the
        // subscription and query.
        scope.awaitClose(closer)
    }
}
