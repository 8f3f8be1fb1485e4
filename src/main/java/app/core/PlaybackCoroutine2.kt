/*
 * Carries out one of several suspending steps, chosen by a stage number, using arguments that were
 * stored untyped when the instance was built. The steps are: decoding, decoding with a
 * memory-cache write, resetting and rescrolling a list, computing episode badges, running a socket
 * session, reconciling saved player types, turning snapshot reads into a flow, releasing VLC
 * objects, and streaming the animator duration scale. Each step casts its slots to the types it
 * needs, so arguments given in the wrong slot fail at run time. Stages touch shared state only
 * through the global snapshot observers and the player release mutex.
 */
package app.core

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.Settings
import androidx.collection.MutableScatterSet
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import coil.memory.MemoryCache
import com.ixrotra.iptv.domain.entity.PlayerConfigEntity
import com.ixrotra.iptv.domain.entity.video.EpisodeEntity
import com.ixrotra.iptv.domain.entity.video.SeriesDetailsEntity
import java.net.SocketAddress
import java.util.LinkedHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

/**
 * Each slot means something different for each stage. A stage reads only the slots it needs, and
 * unused slots stay null.
 */
class PlaybackCoroutine2(
    private val stage: Int,
    private val receiver: Any? = null,
    private val firstArg: Any? = null,
    private val secondArg: Any? = null,
    private val thirdArg: Any? = null,
    private val fourthArg: Any? = null,
    private val fifthArg: Any? = null,
    private val sixthArg: Any? = null,
) {
    /**
     * Runs the block selected by [stage]. Stages 4, 6 and 8 take the scope or
     * flow collector they run in as [lambdaReceiver].
     */
    @Suppress("UNCHECKED_CAST")
    internal suspend fun run(lambdaReceiver: Any? = null): Any? =
        when (stage) {
            0 -> runConfigLoad()
            1 -> runImageLoad()
            2 -> runDateFormat()
            3 -> runEpisodeBadges()
            // A null or mismatched lambdaReceiver makes this cast throw before the stage starts,
            // as it does for stages 6 and 8.
            4 -> runSocketSession(lambdaReceiver as CoroutineScope)
            5 -> runPlayerTypes()
            6 -> runStateFlowCollect(lambdaReceiver as FlowCollector<Any?>)
            7 -> runVlcRelease()
            else -> runContentObserver(lambdaReceiver as FlowCollector<Float>)
        }

    /**
     * Three inputs are read from StateRef holders when the stage runs, so decode gets their
     * current values. Its result is returned unchanged.
     */
    private suspend fun runConfigLoad(): Any? {
        val service = this.receiver as PlayerApi2
        val components = (this.firstArg as StateRef<*>).value as ComponentSet
        val fetchOutcome = (this.secondArg as StateRef<*>).value as FetchOutcome
        val request = this.thirdArg as LoadRequest
        val mappedData = this.fourthArg
        val options = (this.fifthArg as StateRef<*>).value as LoadOptions
        val listener = this.sixthArg as LoadListener
        val result = service.decode(components, fetchOutcome, request, mappedData, options, listener)
        return result
    }

    private suspend fun runImageLoad(): Any? {
        val tasks = this.receiver as PlayerApi2
        val request = this.firstArg as LoadRequest
        val mappedData = this.secondArg
        val options = this.thirdArg as LoadOptions
        val listener = this.fourthArg as LoadListener
        val context = this.fifthArg as MemoryCache.Key?
        val chain = this.sixthArg as InterceptorChain?
        val values = tasks.execute(request, mappedData, options, listener) as ValueHolder
        var cached = false
        // Something is written to the memory cache only when all of these hold: the request allows
        // writes, a memory cache exists, a key was passed, and the drawable is a BitmapDrawable
        // with a bitmap. In every other case cached stays false.
        if (request.memoryCachePolicy.writeEnabled) {
            val holder = tasks.cacheService.imageLoader as RealImageLoaderHolder
            val extras = holder.memoryCache.value
            if (extras != null && context != null) {
                val drawable = values.drawable
                val bitmap = (drawable as? BitmapDrawable)?.bitmap
                if (bitmap != null) {
                    // The extras store the sampled flag and, if present, the disk cache key next
                    // to the bitmap.
                    val entry = LinkedHashMap<String, Any>()
                    entry.put("coil#is_sampled", values.isSampled)
                    values.diskKey?.let { key ->
                        entry.put("coil#disk_cache_key", key)
                    }
                    // The stored key is built from the given key's string and its extras as an
                    // immutable map.
                    extras.bitmapStore.set(
                        MemoryCache.Key(
                            context.key,
                            context.extras.toImmutableMap(),
                        ),
                        bitmap,
                        entry.toImmutableMap(),
                    )
                    cached = true
                }
            }
        }
        // The memory cache key is reported only when the bitmap was actually stored. The
        // placeholder flag is true only when a chain is present and says its placeholder was
        // cached.
        val result = LoadSuccess(
            values.drawable,
            request,
            values.dataSource,
            if (cached) context else null,
            values.diskKey,
            values.isSampled,
            chain != null && chain.isPlaceholderCached,
        )
        return result
    }

    /**
     * When the fourth slot's state is true, this does nothing. Otherwise it zeroes the start, end
     * and position, clears the text state, scrolls back to the start and, for a non-empty list,
     * scrolls to the selected item.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun runDateFormat(): Any? {
        val items = this.secondArg as List<*>
        val skipReset = (this.fourthArg as State<*>).value as Boolean
        if (skipReset) {
            val result = Unit
            return result
        }
        (this.receiver as ChannelSinkHolder).state.update { current ->
            current.copy(startMs = 0L, endMs = 0L, positionMs = 0L)
        }
        (this.fifthArg as MutableState<String>).value = ""
        // Scroll back to the start.
        val scrollState = this.firstArg as ScrollOffsetState
        // Scrolling by the negative of the current offset lands on zero. For example, an offset of
        // 240 scrolls by -240.
        scrollByOffset(scrollState, 0 - scrollState.offset)
        // An empty list skips the item lookup and the list scroll.
        if (items.isNotEmpty()) {
            val selected = (this.sixthArg as State<*>).value as String
            val index = findItemIndex(selected, null, items)
            (this.thirdArg as ListScrollState).scrollToIndex(index)
        }
        val result = Unit
        return result
    }

    /**
     * The stage returns early when the details, the episodes map or the current season's list is
     * missing. Both output states then keep their previous values.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun runEpisodeBadges(): Any? {
        val holder = this.receiver as State<*>
        val details = holder.value as SeriesDetailsState
        val seriesDetails: SeriesDetailsEntity? = details.details
        if (seriesDetails == null) {
            val result = Unit
            return result
        }
        val episodes = seriesDetails.episodes
        if (episodes == null) {
            val result = Unit
            return result
        }
        val season = (this.firstArg as State<*>).value as String
        val episodeList: List<EpisodeEntity>? = episodes.get(season)
        if (episodeList == null) {
            val result = Unit
            return result
        }
        val progressSource = this.secondArg as WatchProgressSource
        // Progress is loaded on the IO dispatcher. It is then assigned to the state back in the
        // caller's context.
        val progress = withContext(Dispatchers.IO) {
            progressSource.loadProgress(episodeList)
        }
        (this.thirdArg as MutableState<Any?>).value = progress

        val watchedIds = this.fourthArg as State<*>
        val sink = this.fifthArg as MutableState<Any?>
        // This maps each episode id string to a watched flag. Id "42" gives true when 42 is in the
        // watched set. An id that is not a number becomes 0 and always gives false.
        val next = episodeList
            .associate { item ->
                val id = item.id.toLongOrNull() ?: 0L
                // The watched set is read again for each episode, not once for the whole list.
                item.id to (id != 0L && (watchedIds.value as Set<*>).contains(id))
            }

        sink.value = next
        val result = Unit
        return result
    }

    /**
     * The block receives a session built from the selector, the channel, both addresses of the
     * pair and the optional completion.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun runSocketSession(scope: CoroutineScope): Any? {
        val selector = this.receiver as SocketSelector
        val channel = this.firstArg as DataChannel
        val addresses = this.secondArg as Pair<*, *>
        val completion = this.thirdArg as CompletableDeferred<Boolean>?
        val session = SocketSession(
            scope.coroutineContext,
            selector,
            channel,
            addresses.first as SocketAddress,
            addresses.second as SocketAddress,
            completion,
        )
        // If the block throws, the channel is closed with that cause and completion fails with it.
        // The exception is not rethrown from this stage.
        try {
            val block = this.fourthArg as suspend (SocketSession, SessionOptions) -> Any?
            block(session, this.fifthArg as SessionOptions)
        } catch (cause: Throwable) {
            closeWithCause(channel, cause)
            completion?.completeExceptionally(cause)
        } finally {
            channel.close()
            completion?.complete(false)
        }
        val result = Unit
        return result
    }

    /**
     * Saved player types are checked against the offered lists, replaced where needed, and then
     * published.
     */
    private suspend fun runPlayerTypes(): Any? {
        val viewModel = this.receiver as PlayerSettingsViewModel
        val savedVodType = viewModel.getVodPlayerType.execute()
        val savedLiveType = viewModel.getLivePlayerType.execute()
        val vodConfig: PlayerConfigEntity = playerConfigFor("vod")
        val liveConfig: PlayerConfigEntity = playerConfigFor("live_tv")
        // Fall back to the default player when the saved one is no longer offered.
        val vodType = if (vodConfig.available.contains(savedVodType)) savedVodType else vodConfig.default
        val liveType = if (liveConfig.available.contains(savedLiveType)) savedLiveType else liveConfig.default
        // The store is written only when the fallback changed the value. For example, a saved "A"
        // with only "B" offered stores and shows the default.
        if (vodType != savedVodType) {
            viewModel.setVodPlayerType.execute(vodType)
        }
        if (liveType != savedLiveType) {
            viewModel.setLivePlayerType.execute(liveType)
        }
        viewModel.state.update { current ->
            current.copy(
                vodPlayerType = vodType,
                livePlayerType = liveType,
                vodPlayerTypes = vodConfig.available,
                livePlayerTypes = liveConfig.available,
            )
        }
        val result = Unit
        return result
    }

    /**
     * Emits the block's value, then re-reads it and emits again whenever an
     * applied snapshot changes one of the states read by it.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun runStateFlowCollect(collector: FlowCollector<Any?>): Any? {
        val block = this.receiver as () -> Any?
        val readSet = MutableScatterSet<Any>()
        // This collects every state the block reads. The set is cleared before each re-read, so it
        // holds only the states from the latest evaluation.
        val readObserver: (Any) -> Unit = { state -> readSet.add(state) }
        // The channel is unlimited, so trySend from the apply observer never fails for lack of
        // room and never blocks the thread applying a snapshot.
        val appliedChanges = Channel<Set<Any>>(Channel.UNLIMITED)
        val applyObserver: (Set<Any>, Any) -> Unit = { changed, _ -> appliedChanges.trySend(changed) }
        advanceGlobalSnapshot(noOpApplyAction)
        // The observer list is replaced under the lock rather than changed in place, and removal
        // happens the same way.
        synchronized(snapshotLock) {
            applyObservers = applyObservers + applyObserver
        }
        val unregisterObserver: () -> Unit = {
            synchronized(snapshotLock) {
                applyObservers = applyObservers - applyObserver
            }
        }
        // The loop ends only by cancellation or an exception. The finally block makes sure the
        // apply observer is removed in both cases.
        try {
            var lastValue = readTracked(readObserver, block)
            collector.emit(lastValue)
            while (true) {
                var found = false
                // The first batch is awaited, then any batches already queued are drained without
                // suspending. A burst of applies therefore causes at most one re-read.
                var changed = appliedChanges.receive()
                while (true) {
                    // Once any batch has touched a state read by the block, found stays true for
                    // the rest of the drain.
                    found = found || readSet.any { state -> changed.contains(state) }
                    changed = appliedChanges.tryReceive().getOrNull() ?: break
                }
                if (found) {
                    readSet.clear()
                    val newValue = readTracked(readObserver, block)
                    // A value equal to the last one emitted is not emitted again.
                    if (newValue != lastValue) {
                        collector.emit(newValue)
                        lastValue = newValue
                    }
                }
            }
        } finally {
            unregisterObserver()
        }
    }

    /** Runs [block] in a nested snapshot that reports every state read to [readObserver]. */
    private fun readTracked(readObserver: (Any) -> Unit, block: () -> Any?): Any? {
        // The nested snapshot is made current only while the block runs. The previous snapshot is
        // restored and the nested one disposed, in that order, even if the block throws.
        val snapshot = currentSnapshot().takeNestedSnapshot(readObserver)
        try {
            val previous = snapshot.makeCurrent()
            try {
                return block()
            } finally {
                StateSnapshot.restoreCurrent(previous)
            }
        } finally {
            snapshot.dispose()
        }
    }

    /**
     * The shared mutex stops releases from different calls from overlapping. Null objects are
     * skipped. The result is Unit, or null when no LibVLC was given.
     */
    private suspend fun runVlcRelease(): Any? {
        val mutex = playerReleaseMutex
        mutex.lock()
        // The order is: release the media, stop the player, release the player, then release
        // LibVLC last.
        return try {
            (this.firstArg as Media?)?.release()
            (this.secondArg as MediaPlayer?)?.stop()
            (this.secondArg as MediaPlayer?)?.release()
            (this.thirdArg as LibVLC?)?.release()
        } finally {
            mutex.unlock()
        }
    }

    private suspend fun runContentObserver(collector: FlowCollector<Float>): Any? {
        val resolver = this.receiver as ContentResolver
        val observer = this.secondArg as ContentObserver
        // Passing false means only changes to this exact URI notify the observer, not changes to
        // its descendants.
        resolver.registerContentObserver(
            this.firstArg as Uri,
            false,
            observer,
        )
        try {
            // Each change signal re-reads the current animator duration scale.
            for (ignored in this.thirdArg as ReceiveChannel<*>) {
                // The setting falls back to 1 when it is not set.
                val scale = Settings.Global.getFloat(
                    (this.fourthArg as Context).contentResolver,
                    "animator_duration_scale",
                    1f,
                )
                collector.emit(scale)
            }
        } finally {
            // The observer is unregistered whether the channel closes, the collector throws or the
            // flow is cancelled.
            resolver.unregisterContentObserver(observer)
        }
        return Unit
    }
}
