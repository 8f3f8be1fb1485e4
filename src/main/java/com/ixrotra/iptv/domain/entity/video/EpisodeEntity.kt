/*
 * Holds one episode's identifiers, numbering and season, plus optional details and source values.
 */
package com.ixrotra.iptv.domain.entity.video

data class EpisodeEntity(
    val id: String,
    val episodeNum: Long,
    val title: String,
    val containerExtension: String,
    val info: EpisodeInfoEntity?,
    val season: Long,
    val customSid: String?,
    val directSource: String?
)
