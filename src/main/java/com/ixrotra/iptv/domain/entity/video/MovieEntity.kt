/*
 * Immutable summary of one movie entry. isFavorite is false unless the constructor or copy sets
 * it.
 */
package com.ixrotra.iptv.domain.entity.video

data class MovieEntity(
    val num: Long,
    val streamID: Long,
    val name: String,
    val streamType: String,
    val streamIcon: String,
    val rating: String,
    val rating5Based: Double,
    val categoryID: String,
    val containerExtension: String,
    val isFavorite: Boolean = false,
)
