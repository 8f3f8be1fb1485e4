package app

import app.core.SkipDirection
import com.ixrotra.iptv.domain.entity.video.LiveTvEntity

/**
 * The channel one step from [current] in [channels], or null at either end, for an empty list or
 * when [current] is not in it. Channels are matched by streamId.
 */
fun findAdjacentChannel(channels: List<LiveTvEntity>, current: LiveTvEntity?, direction: SkipDirection): LiveTvEntity? {
    if (current == null) return null
    val index = channels.indexOfFirst { it.streamId == current.streamId }
    if (index < 0) return null
    return channels.getOrNull(index + direction.step)
}

/**
 * As [findAdjacentChannel] for the My Fav's live list, where the entry of the playing channel may
 * differ from the one in the list only by its isFavorite flag.
 */
fun findAdjacentFavoriteChannel(channels: List<LiveTvEntity>, current: LiveTvEntity?, direction: SkipDirection): LiveTvEntity? =
    findAdjacentChannel(channels, current, direction)
