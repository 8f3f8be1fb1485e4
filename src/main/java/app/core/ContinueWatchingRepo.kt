package app.core

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrotra.iptv.data.model.local.ContinueWatchingModel
import com.ixrotra.iptv.data.model.local.ContinueWatchingModel_
import com.ixrotra.iptv.data.model.local.WatchedItemModel
import com.ixrotra.iptv.domain.entity.video.ContinueWatchingEntity
import com.ixrotra.iptv.presentation.screens.player.VideoPlayerScreen
import common.ItemReturnTarget
import common.ReturnFocusRequest
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The player screen's Continue Watching view model (koinViewModel<ContinueWatchingRepo>() in
 * VideoPlayerScreen): where a VOD item resumes, its progress saved while it plays and when the
 * screen closes, and what a completed item leaves behind (no entry, a watched mark, the item to
 * focus). [dao] saves an entry; [subtitleLoader] removes one, and its repository's database is
 * where entries are read and watched marks written. Live streams keep no progress.
 */
class ContinueWatchingRepo(
    @JvmField val dao: ContinueWatchingSaver,
    @JvmField val subtitleLoader: SubtitleLoader,
) : ViewModel() {
    private val database: AppDatabase
        get() = (subtitleLoader.repository as SeriesDetailsRepository).database

    /**
     * The Continue Watching entries (the category -998 of the Movie and Series sections), newest
     * first (LibraryQueryObserver type 1); a new list after every change.
     */
    @Suppress("UNCHECKED_CAST")
    val entries: Flow<List<ContinueWatchingEntity>>
        get() = callbackFlow<Any?>(LibraryQueryObserver(database, 1))
            .map { rows -> (rows as List<ContinueWatchingModel>).map(::asEntity) }

    /**
     * The saved progress of an episode or a movie (loadBadges' look-up), as the store matches:
     * category and [streamId], else [videoUrl]. An episode is stored under SERIES (the player's
     * category for it), a movie under MOVIES. Null when nothing is saved; a failed read is the
     * failure.
     */
    fun progressFor(type: EpisodeType, streamId: Long, videoUrl: String): Result<PlaybackProgressInfo?> = runCatching {
        val category = if (type == EpisodeType.EPISODE) ContentType.SERIES else ContentType.MOVIES
        findModel(category, streamId, videoUrl)?.let { PlaybackProgressInfo(ResumeStatus.RESUMABLE, it.progress, it.duration) }
    }

    /**
     * The stream ids marked watched under [type] (WatchedItemObserver; the set drops repeats and
     * keeps first-seen order); a new set after every change.
     */
    @Suppress("UNCHECKED_CAST")
    fun watchedStreamIds(type: ContentType): Flow<Set<Long>> =
        callbackFlow<List<*>>(WatchedItemObserver(database, type.name))
            .map { rows -> (rows as List<WatchedItemModel>).mapTo(LinkedHashSet()) { it.streamId } }

    /** Removes the entry [itemId] ("Remove from Continue Watching?", WatchCoroutine kind 0). */
    fun remove(itemId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            WatchCoroutine(this@ContinueWatchingRepo, itemId.toLongOrNull() ?: 0L, null, 0).invokeSuspend(Unit)
        }
    }

    /** The screen whose session runs, from the first update with a known duration (startSession). */
    var session: VideoPlayerScreen? = null
        private set

    /** The latest position the player reported, ms. */
    var lastPosition = 0L
        private set

    /** The latest duration the player reported, ms. */
    var lastDuration = 0L
        private set

    fun startSession(screen: VideoPlayerScreen) {
        session = screen
    }

    fun updateProgress(position: Long, duration: Long) {
        lastPosition = position
        lastDuration = duration
    }

    /**
     * Where [screen] starts: 0 for streams, live TV and FROM_BEGINNING, else the position of its
     * Continue Watching entry when that is resumable (past 0 and before the end).
     */
    suspend fun resumePositionFor(screen: VideoPlayerScreen): Long {
        if (screen.isStreaming || screen.contentType != StreamType.VOD || screen.startMode == StartPosition.FROM_BEGINNING) {
            return 0L
        }
        val entry = try {
            withContext(Dispatchers.IO) { findEntry(screen.contentCategory, screen.streamId, screen.videoURL) }
        } catch (e: Exception) {
            Log.e(TAG, "Error reading continue watching: " + e.message)
            null
        } ?: return 0L
        val resumable = entry.progress > 0 && (entry.duration <= 0 || entry.progress < entry.duration)
        return if (resumable) entry.progress else 0L
    }

    /**
     * Saves [screen]'s progress as its Continue Watching entry (in the background; a failure is
     * only logged). Nothing is kept for streams, before the player knows a position, or past
     * [WATCHED_SHARE] of the item (it is watched: [markWatched]).
     */
    fun saveProgress(screen: VideoPlayerScreen, position: Long, duration: Long) {
        if (screen.isStreaming || screen.contentType != StreamType.VOD || position <= 0L || duration <= 0L ||
            position.toFloat() / duration >= WATCHED_SHARE
        ) {
            return
        }
        val entity = entryFor(screen, position, duration)
        // The screen's view model is cleared as the screen leaves: the save outlives it.
        viewModelScope.launch(Dispatchers.IO + NonCancellable) {
            // A failed save is only logged.
            try {
                dao.save(entity)
            } catch (e: Exception) {
                Log.e(TAG, "Error saving continue watching: " + e.message)
            }
        }
    }

    /**
     * [screen]'s item played to its end: its Continue Watching entry goes, it is marked watched
     * and, when it was started from an item, [preferences] asks the previous screen to focus
     * that item. False when this could not be stored, so the screen can offer a retry.
     */
    suspend fun saveCompletion(screen: VideoPlayerScreen, completion: PendingCompletion, preferences: AppPreferences): Boolean {
        return try {
            withContext(Dispatchers.IO) {
                findModel(completion.contentType, completion.streamId, completion.videoUrl)?.let {
                    database.continueWatchingStore().remove(it.id)
                }
                WatchedItemUpsert(database, completion.contentType.name, completion.streamId, completion.videoUrl).run()
            }
            val target = completion.returnTarget ?: screen.returnTarget
            if (target is ItemReturnTarget) {
                AppPreferences.prepareReturnFocus()
                preferences.returnFocus.value = ReturnFocusRequest(System.nanoTime(), target.itemId)
            }
            session = null
            true
        } catch (e: Exception) {
            Log.e(TAG, "Error saving completion: " + e.message)
            false
        }
    }

    /**
     * Marks an item watched, which takes it out of Continue Watching (in the background; a
     * failure is only logged).
     */
    fun markWatched(category: ContentType, streamId: Long, videoUrl: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                findModel(category, streamId, videoUrl)?.let { database.continueWatchingStore().remove(it.id) }
                WatchedItemUpsert(database, category.name, streamId, videoUrl).run()
            } catch (e: Exception) {
                Log.e(TAG, "Error marking watched: " + e.message)
            }
        }
    }

    private fun entryFor(screen: VideoPlayerScreen, position: Long, duration: Long) = ContinueWatchingEntity(
        id = "",
        videoUrl = screen.videoURL,
        title = screen.videoTitle,
        posterUrl = screen.posterUrl,
        progress = position,
        duration = duration,
        logoUrl = screen.posterUrl,
        category = screen.contentCategory,
        streamId = screen.streamId,
        seriesId = screen.seriesId,
        seasonNumber = screen.seasonNumber,
        updatedAt = System.currentTimeMillis(),
    )

    /** The stored entry of an item, matched as ContinueWatchingSaver matches: category and stream id, else URL. */
    private fun findModel(category: ContentType, streamId: Long, videoUrl: String): ContinueWatchingModel? {
        val box = database.continueWatchingBox()
        val caseSensitive = QueryBuilder.StringOrder.CASE_SENSITIVE
        val byStream = if (streamId != 0L) {
            box.query(
                ContinueWatchingModel_.category.equal(category.name, caseSensitive)
                    .and(ContinueWatchingModel_.streamId.equal(streamId))
            ).build().use(Query<ContinueWatchingModel>::findFirst)
        } else {
            null
        }
        return byStream ?: box.query(ContinueWatchingModel_.videoUrl.equal(videoUrl, caseSensitive))
            .build()
            .use(Query<ContinueWatchingModel>::findFirst)
    }

    private fun findEntry(category: ContentType, streamId: Long, videoUrl: String): ContinueWatchingEntity? =
        findModel(category, streamId, videoUrl)?.let(::asEntity)

    /** A stored entry as the screens see it; an unknown category counts as MOVIES. */
    private fun asEntity(it: ContinueWatchingModel) = ContinueWatchingEntity(
        it.id.toString(), it.videoUrl, it.title, it.posterUrl, it.progress, it.duration, it.logoUrl,
        ContentType.entries.firstOrNull { type -> type.name == it.category } ?: ContentType.MOVIES,
        it.streamId, it.seriesId, it.seasonNumber, it.updatedAt,
    )

    companion object {
        private const val TAG = "ContinueWatchingVM"

        /** The share of an item played from which it counts as watched (MultiStepCoroutine). */
        const val WATCHED_SHARE = 0.95f
    }
}
