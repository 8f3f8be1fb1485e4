/*
 * Turns a ContinueWatchingEntity into an ObjectBox model and stores it. If a stored row matches,
 * its id is reused so that row is updated instead of a second one being added. A match is looked
 * for first by category plus stream id, then by video URL.
 */
package app.core

import com.ixrotra.iptv.data.model.local.ContinueWatchingModel
import com.ixrotra.iptv.data.model.local.ContinueWatchingModel_
import com.ixrotra.iptv.domain.entity.video.ContinueWatchingEntity
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder
import java.io.IOException

class ContinueWatchingSaver(private val boxStoreHolder: CatalogRepository) {
    @Throws(IOException::class)
    fun save(entity: ContinueWatchingEntity) {
        // The cast throws ClassCastException if the repository given is not a
        // SeriesDetailsRepository.
        val holder = boxStoreHolder as SeriesDetailsRepository
        val database = holder.database

        // A non-numeric entity id becomes 0, which ObjectBox treats as a new object.
        val model = ContinueWatchingModel(
            entity.id.toLongOrNull() ?: 0L, entity.videoUrl, entity.title,
            entity.posterUrl, entity.progress, entity.duration, entity.logoUrl,
            entity.category.name, entity.streamId, entity.seriesId,
            entity.seasonNumber, entity.updatedAt
        )

        val category = model.category
        val caseSensitive = QueryBuilder.StringOrder.CASE_SENSITIVE
        val box = database.continueWatchingBox()

        // A stream id of 0 skips the category lookup and matches by URL alone.
        val existing = if (model.streamId != 0L) {
            val stored = box.query(
                ContinueWatchingModel_.category.equal(category, caseSensitive)
                    .and(ContinueWatchingModel_.streamId.equal(model.streamId))
            ).build().use(Query<ContinueWatchingModel>::findFirst)

            stored ?: box.query(ContinueWatchingModel_.videoUrl.equal(model.videoUrl, caseSensitive))
                .build()
                .use(Query<ContinueWatchingModel>::findFirst)
        } else {
            box.query(ContinueWatchingModel_.videoUrl.equal(model.videoUrl, caseSensitive))
                .build()
                .use(Query<ContinueWatchingModel>::findFirst)
        }

        // Copying the found row's id makes put overwrite that row; with no match the model is
        // inserted as built.
        box.put(existing?.let { model.copy(id = it.id) } ?: model)
    }
}
