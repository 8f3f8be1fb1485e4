/*
 * Streams ObjectBox query results for one content list into the producer channel s. layoutId 0
 * queries live TV, 1 queries movies, and any other value queries series. store either selects all
 * rows or keeps rows whose category id equals it, ordered by num. Each branch builds a Query,
 * attaches a ListObserver bound to s, and then suspends in awaitClose. On close, the
 * SubscriptionCloser holding that subscription and query runs.
 */
package app.core

import com.ixrotra.iptv.data.model.local.LiveTvModel_
import com.ixrotra.iptv.data.model.local.MovieModel_
import com.ixrotra.iptv.data.model.local.SeriesModel_
import io.objectbox.query.Query
import io.objectbox.reactive.DataSubscription
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ObjectBoxQueryFlow(val store: String, val unit: AppDatabase, val layoutId: Int) : suspend (ProducerScope<Any?>) -> Unit {

    override suspend fun invoke(s: ProducerScope<Any?>) {
        run {
            // "-999" selects every item, newest first, instead of one category
            val isRecent = store == "-999"
            // Only 0 and 1 are checked here; every other layoutId falls through to the series
            // branches.
            if (layoutId == 0) {
                if (isRecent) {
                    val query: Query<*> = unit.getLiveTv().query()
                        .orderDesc(LiveTvModel_.added)
                        .build()

                    val subs: DataSubscription = query.subscribe().observer(ListObserver(s, 0))
                    val closer = SubscriptionCloser(subs, query, 6)
                    // awaitClose keeps the producer suspended while results flow; the closer runs
                    // only when the channel is closed or the collector cancels.
                    s.awaitClose(closer)
                } else {
                    val query: Query<*> = unit.getLiveTv().query(LiveTvModel_.categoryId.equal(store))
                        .order(LiveTvModel_.num)
                        .build()

                    val subs: DataSubscription = query.subscribe().observer(ListObserver(s, 5))
                    val closer = SubscriptionCloser(subs, query, 7)
                    s.awaitClose(closer)
                }
            } else if (layoutId == 1) {

                if (isRecent) {
                    val query: Query<*> = unit.getMovies().query()
                        .orderDesc(MovieModel_.added)
                        .build()

                    val subs: DataSubscription = query.subscribe().observer(ListObserver(s, 1))
                    val closer = SubscriptionCloser(subs, query, 9)
                    s.awaitClose(closer)
                } else {
                    val query: Query<*> = unit.getMovies().query(MovieModel_.categoryID.equal(store))
                        .order(MovieModel_.num)
                        .build()

                    val subs: DataSubscription = query.subscribe().observer(ListObserver(s, 7))
                    val closer = SubscriptionCloser(subs, query, 10)
                    s.awaitClose(closer)
                }
            } else if (isRecent) {
                // Series are sorted by lastModified, while live TV and movies use added.
                val query: Query<*> = unit.getSeries().query()
                    .orderDesc(SeriesModel_.lastModified)
                    .build()

                val subs: DataSubscription = query.subscribe().observer(ListObserver(s, 2))
                val closer = SubscriptionCloser(subs, query, 12)
                s.awaitClose(closer)
            } else {
                val query: Query<*> = unit.getSeries().query(SeriesModel_.categoryId.equal(store))
                    .order(SeriesModel_.num)
                    .build()

                val subs: DataSubscription = query.subscribe().observer(ListObserver(s, 9))
                val closer = SubscriptionCloser(subs, query, 13)
                s.awaitClose(closer)
            }
        }
    }
}
