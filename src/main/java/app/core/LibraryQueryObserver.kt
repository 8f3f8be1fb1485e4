/*
 * Turns a live database query into a producer stream: the type code picks the box and query, an
 * observer pushes results into the scope, and awaitClose suspends until the scope closes, when a
 * SubscriptionCloser releases the subscription and the query. Types 0 to 7 have their own
 * branches, and every other value uses the recent-items box.
 */
package app.core

import com.ixrotra.iptv.data.model.local.ContinueWatchingModel_
import com.ixrotra.iptv.data.model.local.LiveTvModel_
import com.ixrotra.iptv.data.model.local.MovieModel_
import com.ixrotra.iptv.data.model.local.SeriesModel_
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Implements a suspending function type, so an instance can be passed directly as a producer
 * block; type is fixed per instance and picks the branch.
 */
class LibraryQueryObserver(private val dao: AppDatabase, private val type: Int) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>) {
        when (type) {
            0 -> {
                val query = dao.allItems().query().build()
                val subscription = query.subscribe().observer(ListObserver(scope, 0))
                scope.awaitClose(SubscriptionCloser(subscription, query, 0))
            }
            1 -> {
                // Continue-watching entries arrive newest first, ordered by descending id.
                val query = dao.continueWatching().query().orderDesc(ContinueWatchingModel_.id).build()
                val subscription = query.subscribe().observer(ListObserver(scope, 1))
                scope.awaitClose(SubscriptionCloser(subscription, query, 1))
            }
            2 -> {
                // Branches 2 to 4 keep only rows whose isFavorite equals true and sort them by
                // name.
                val query = dao.liveTv().query(LiveTvModel_.isFavorite.equal(true)).order(LiveTvModel_.name).build()
                val subscription = query.subscribe().observer(ListObserver(scope, 2))
                scope.awaitClose(SubscriptionCloser(subscription, query, 2))
            }
            3 -> {
                val query = dao.movies().query(MovieModel_.isFavorite.equal(true)).order(MovieModel_.name).build()
                val subscription = query.subscribe().observer(ListObserver(scope, 3))
                scope.awaitClose(SubscriptionCloser(subscription, query, 3))
            }
            4 -> {
                val query = dao.series().query(SeriesModel_.isFavorite.equal(true)).order(SeriesModel_.name).build()
                val subscription = query.subscribe().observer(ListObserver(scope, 4))
                scope.awaitClose(SubscriptionCloser(subscription, query, 4))
            }
            5 -> {
                val query = dao.allItems().query().build()
                // Unlike every other branch, this one uses QueryObserver, which also gets the dao,
                // with code 3 rather than the branch's type.
                val subscription = query.subscribe().observer(QueryObserver(scope, dao, 3))
                scope.awaitClose(SubscriptionCloser(subscription, query, 5))
            }
            6 -> {
                val query = dao.getMovieBox().query().build()
                val subscription = query.subscribe().observer(ListObserver(scope, 6))
                // From here on the codes passed to the observer and the closer differ from the
                // type value: 6 gives 6 and 8, 7 gives 8 and 11, anything else gives 10 and 14.
                scope.awaitClose(SubscriptionCloser(subscription, query, 8))
            }
            7 -> {
                val query = dao.getAllItemsBox().query().build()
                val subscription = query.subscribe().observer(ListObserver(scope, 8))
                scope.awaitClose(SubscriptionCloser(subscription, query, 11))
            }
            else -> {
                val query = dao.getRecentBox().query().build()
                val subscription = query.subscribe().observer(ListObserver(scope, 10))
                scope.awaitClose(SubscriptionCloser(subscription, query, 14))
            }
        }
    }
}
