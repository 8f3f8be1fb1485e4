/*
 * Holds an episode's descriptive details, with duration kept both as seconds and as text.
 */
package com.ixrotra.iptv.domain.entity.video

data class EpisodeInfoEntity(
    val movieImage: String,
    val releaseDate: String,
    val youtubeTrailer: String,
    val plot: String,
    val cast: String,
    val rating: Long,
    val rating5Based: Double,
    val director: String,
    val durationSecs: Long,
    val duration: String
)
