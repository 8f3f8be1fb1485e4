/*
 * Streams ObjectBox movie search results into a producer, sending each change of the matching set
 * as a fresh list until the consumer closes the channel.
 */
package app.core

import com.ixrotra.iptv.data.model.local.MovieModel
import com.ixrotra.iptv.data.model.local.MovieModel_
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class MovieSearchQuery(
    private val repository: AppDatabase,
    private val searchText: String,
    private val favoritesOnly: Boolean
) {
    suspend fun run(holder: ProducerScope<List<MovieModel>>) {
        // Both branches match the name case-insensitively as a substring and exclude categoryID
        // "-999"; favoritesOnly adds the isFavorite check.
        val condition = if (favoritesOnly)
            MovieModel_.name.contains(searchText, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .and(MovieModel_.isFavorite.equal(true))
                .and(MovieModel_.categoryID.notEqual("-999"))
        else
            MovieModel_.name.contains(searchText, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .and(MovieModel_.categoryID.notEqual("-999"))

        val query = repository.movieBox().query(condition).build()
        val subscription = query.subscribe().observer { movies ->
            holder.trySend(movies)
        }
        // awaitClose keeps run suspended until the channel closes, then cancels the observer
        // before closing the query.
        holder.awaitClose {
            subscription.cancel()
            query.close()
        }
    }
}
