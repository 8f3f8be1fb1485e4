/*
 * Holds one live stream's name, number, icon, category and identifiers.
 */
package com.ixrotra.iptv.domain.entity.video

data class LiveTvEntity(
    val num: Long,
    val name: String,
    val streamType: String,
    val streamId: String,
    val streamIcon: String,
    val epgChannelId: String,
    val categoryId: String,
    val isAdult: Boolean = false,
    val isFavorite: Boolean = false
)
