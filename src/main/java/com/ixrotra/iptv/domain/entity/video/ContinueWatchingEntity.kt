package com.ixrotra.iptv.domain.entity.video

import app.core.ContentType

/**
 * Domain entity for a "Continue Watching" item.
 */
data class ContinueWatchingEntity(
    val id: String,
    val videoUrl: String,
    val title: String,
    val posterUrl: String,
    val progress: Long,
    val duration: Long,
    val logoUrl: String,
    val category: ContentType,
    /** Stream ID of the item. */
    val streamId: Long = 0L,
    /** Series ID, for episodes. */
    val seriesId: Long = 0L,
    /** Season number, for episodes. */
    val seasonNumber: Int = 0,
    val updatedAt: Long = 0L,
) {
    companion object {
        /**
         * Fixed id and title for the Continue Watching category. Being const, both are inlined at
         * every use site.
         */
        const val CATEGORY_ID = -998L
        const val CATEGORY_TITLE = "Continue Watching"
    }
}
