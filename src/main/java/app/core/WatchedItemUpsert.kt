/*
 * Records that an item was watched by refreshing the timestamp on a matching ObjectBox row or
 * inserting a new row.
 */
package app.core

import com.ixrotra.iptv.data.model.local.WatchedItemModel
import com.ixrotra.iptv.data.model.local.WatchedItemModel_
import io.objectbox.query.QueryBuilder

class WatchedItemUpsert(
    private val database: AppDatabase,
    private val contentType: String,
    private val streamId: Long,
    private val videoUrl: String
) : Runnable {
    override fun run() {
        val box = database.watchedItemBox.value
        // First matches by content type (case-sensitive) and stream id when streamId is nonzero,
        // then falls back to an exact videoUrl match. A zero id with an empty URL always inserts a
        // new row.
        val existing = (if (streamId != 0L) {
            box.query(
                WatchedItemModel_.contentType.equal(contentType, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .and(WatchedItemModel_.streamId.equal(streamId))
            ).build().use { it.findFirst() }
        } else null)
            ?: if (videoUrl.isNotEmpty()) {
                box.query(
                    WatchedItemModel_.videoUrl.equal(
                        videoUrl,
                        QueryBuilder.StringOrder.CASE_SENSITIVE
                    )
                ).build().use { it.findFirst() }
            } else null

        // A found row keeps every field but watchedAt. Otherwise a new row is built from the
        // constructor values.
        val mutated =
            existing?.copy(watchedAt = System.currentTimeMillis())
                ?: WatchedItemModel(
                    contentType = contentType,
                    streamId = streamId,
                    videoUrl = videoUrl,
                    watchedAt = System.currentTimeMillis()
                )
        box.put(mutated)
    }
}
