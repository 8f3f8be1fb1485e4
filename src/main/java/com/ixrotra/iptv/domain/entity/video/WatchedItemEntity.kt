/*
 * Records one watched stream with its content type, video URL and a watchedAt value held as a
 * Long.
 */
package com.ixrotra.iptv.domain.entity.video

import app.core.ContentType

data class WatchedItemEntity(
    val id: String,
    val contentType: ContentType,
    val streamId: Long,
    val videoUrl: String,
    val watchedAt: Long
)
