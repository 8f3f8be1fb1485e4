/*
 * Streams series whose name contains the search text, ignoring case, into a producer scope until
 * the scope closes. The built query is subscribed with a ListObserver on that scope, and closing
 * the scope cancels the subscription and closes the query.
 */
package app.core

import com.ixrotra.iptv.data.model.local.SeriesModel
import com.ixrotra.iptv.data.model.local.SeriesModel_
import io.objectbox.query.QueryBuilder
import io.objectbox.query.QueryCondition
import io.objectbox.reactive.DataSubscription
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/** Dizi arama coroutine'i: sorgu sonuçlarını kapsam kapanana kadar gönderir. */
internal class SeriesSearchCoroutine(
    private val store: AppDatabase,
    private val searchText: String,
    private val favoritesOnly: Boolean,
) {
    suspend fun run(scope: ProducerScope<List<SeriesModel>>) {
        val box = store.seriesBox()
        var condition: QueryCondition<SeriesModel> = SeriesModel_.name.contains(searchText, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        if (favoritesOnly) condition = condition.and(SeriesModel_.isFavorite.equal(true))
        // Rows with categoryId "-999" are excluded whether or not favoritesOnly is set.
        val query = box.query(condition.and(SeriesModel_.categoryId.notEqual("-999"))).build()
        val subscription: DataSubscription = query.subscribe().observer(ListObserver(scope))
        // run stays suspended here until the channel closes.
        scope.awaitClose {
            subscription.cancel()
            query.close()
        }
    }
}
