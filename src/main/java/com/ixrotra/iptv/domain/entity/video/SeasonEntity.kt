/*
 * Immutable per-season data, compared field by field as a Kotlin data class.
 */
package com.ixrotra.iptv.domain.entity.video

data class SeasonEntity(
    val airDate: String,
    val episodeCount: Long,
    val id: String,
    val name: String,
    val seasonNumber: Long,
    val overview: String,
    val cover: String,
    val coverBig: String,
)
