package com.ixrotra.iptv.domain.entity.video

/**
 * Describes a content category with an item total; isAdult defaults to false.
 */
data class CategoryEntity(
    val title: String,
    val id: Long,
    val total: Int,
    val isAdult: Boolean = false,
)
