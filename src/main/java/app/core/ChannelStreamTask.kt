package app.core

import com.ixrotra.iptv.domain.entity.video.LiveTvEntity
import kotlin.coroutines.coroutineContext

/** Resolve the pending selection to a channel and request it, falling back to [fallback]. */
suspend fun runChannelSelection(
    channels: List<LiveTvEntity>,
    selected: StateHolder<LiveTvEntity?>,
    pending: StateHolder<Credentials?>,
    onSelect: (LiveTvEntity, Int) -> ItemState,
    fallback: ItemState,
) {
    // With a channel already selected, this returns early and leaves pending untouched.
    if (selected.value != null) return
    val target = pending.value ?: return

    val dropId = target.first as String
    val dropIdx = (target.second as Number).toInt()

    // Wait one clock tick before looking up channel indexes.
    AppDefaults.clockFor(coroutineContext).awaitTick(TickAction(23))

    val resolvedIdx = channels.indexOfFirst { it.streamId == dropId }
    // An unknown id falls back to the stored index, clamped into range: index 7 with 5 channels
    // becomes 4.
    val idx = if (resolvedIdx >= 0) resolvedIdx
    else CoercionUtil.clamp(dropIdx, 0, (channels.size - 1).coerceAtLeast(0))

    val channel = ListUtil.elementOrNull(idx, channels)
    val played = channel?.let {
        runCatching { ItemState.request(onSelect(it, idx)) }.isSuccess
    } ?: false
    // The fallback is requested when no channel is found or the selection request threw.
    if (!played) runCatching { ItemState.request(fallback) }
    // Always clear the pending selection, even when the request fails.
    pending.value = null
}

/** Move [channelIndex] to the channel matching [streamKey] and request its cached item. */
suspend fun runChannelCache(
    category: ContentCategory,
    channels: List<LiveTvEntity>,
    channelIndex: ChannelSyncer,
    stateFlow: StateHolder<PlayerUiState>,
    streamKey: String,
    cache: ContentKey,
) {
    if (category != ContentCategory.CHANNELS || stateFlow.value.skipSync) return
    val selectedKey = streamKey
    // A key with no match selects the first channel.
    val idx = channels.indexOfFirst { it.streamId == selectedKey }.coerceAtLeast(0)
    // This runs after the index is computed; an empty list never reaches the move or the lookup.
    if (channels.isEmpty()) return
    ChannelSyncer.moveTo(channelIndex, idx)
    AppDefaults.clockFor(coroutineContext).awaitTick(TickAction(23))
    runCatching {
        val streamId = channels[idx].streamId
        // A cache miss stores a fresh ItemState, so later calls for this stream reuse it.
        val result = cache[streamId] ?: ItemState().also { cache[streamId] = it }
        ItemState.request(result)
    }
}

/** Copy bytes from the source to the sink until the stream ends. */
suspend fun copyStream(sink: ByteSink, source: StreamSource, scope: TaskScope) {
    source.content().inputStream().use { input ->
        val buf = ByteArray(64 * 1024)
        while (true) {
            // Check the scope's state before every read.
            KeyEventUtils.checkActive(scope.context())
            val n = input.read(buf)
            // read returns -1 only at end of stream; a zero-byte read skips the write and loops.
            if (n < 0) break
            if (n > 0) KeyEventUtils.writeBytes(sink, buf, 0, n)
        }
    }
}
