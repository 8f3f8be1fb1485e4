/*
 * Carries one series' detailed metadata as immutable values, with its seasons and its episodes
 * grouped into lists under string keys.
 */
package com.ixrotra.iptv.domain.entity.video

data class SeriesDetailsEntity(
    val num: Long,
    val streamID: Long,
    val name: String,
    val streamType: String,
    val streamIcon: String,
    val rating: String,
    val rating5Based: Double,
    val categoryID: String,
    val containerExtension: String,
    val plot: String,
    val cast: String,
    val director: String,
    val releaseDate: String,
    val genre: String,
    val seasons: List<SeasonEntity>,
    val episodes: Map<String, List<EpisodeEntity>>,
)
