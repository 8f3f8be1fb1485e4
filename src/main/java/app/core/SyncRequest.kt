package app.core

import app.BrowserMode
import app.BrowserSection
import com.ixrotra.iptv.domain.entity.video.LiveTvEntity

/**
 * What the live-TV browser asks for: its mode and focused section, the category (and channel group)
 * it shows with that category's channels and their load state, and the stream ids it focuses,
 * selects and plays.
 */
data class SyncRequest(
    @JvmField val channelType: BrowserMode = BrowserMode.CHANNEL_GRID,
    @JvmField val section: BrowserSection = BrowserSection.CHANNELS,
    @JvmField val categoryId: Long? = null,
    @JvmField val groupId: Long? = null,
    @JvmField val items: List<LiveTvEntity> = emptyList(),
    @JvmField val loadState: LoadState = LoadState.Initial,
    @JvmField val query: String = "",
    @JvmField val focusStreamId: String? = null,
    @JvmField val streamId: String? = null,
    @JvmField val playingStreamId: String? = null,
) {
    /**
     * The default request. Java callers pass the default mask of the packed constructor (1023 for
     * every field, 991 with the load state given); either way every field takes its default here.
     */
    constructor(@Suppress("UNUSED_PARAMETER") defaults: Int) : this()

    companion object {
        /**
         * Java's form of [copy]: bit i of [defaults] set keeps field i (in declaration order) from
         * [request], clear takes the argument.
         */
        @JvmStatic
        fun `copy$default`(
            request: SyncRequest,
            channelType: BrowserMode?,
            section: BrowserSection?,
            categoryId: Long?,
            groupId: Long?,
            items: List<LiveTvEntity>?,
            loadState: LoadState?,
            query: String?,
            focusStreamId: String?,
            streamId: String?,
            playingStreamId: String?,
            defaults: Int,
        ): SyncRequest {
            fun keep(bit: Int) = defaults and (1 shl bit) != 0
            return request.copy(
                channelType = if (keep(0)) request.channelType else channelType!!,
                section = if (keep(1)) request.section else section!!,
                categoryId = if (keep(2)) request.categoryId else categoryId,
                groupId = if (keep(3)) request.groupId else groupId,
                items = if (keep(4)) request.items else items!!,
                loadState = if (keep(5)) request.loadState else loadState!!,
                query = if (keep(6)) request.query else query!!,
                focusStreamId = if (keep(7)) request.focusStreamId else focusStreamId,
                streamId = if (keep(8)) request.streamId else streamId,
                playingStreamId = if (keep(9)) request.playingStreamId else playingStreamId,
            )
        }
    }
}
