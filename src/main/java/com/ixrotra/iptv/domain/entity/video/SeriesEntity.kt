/*
 * Describes one series as an immutable summary record; isFavorite defaults to false, so callers
 * that omit it get an unmarked series.
 */
package com.ixrotra.iptv.domain.entity.video

data class SeriesEntity(
    val seriesId: String,
    val num: Long,
    val name: String,
    val tmdbId: String,
    val cover: String,
    val director: String,
    val genre: String,
    val releaseDate: String,
    val rating: String,
    val rating5Based: String,
    val youtubeTrailer: String,
    val episodeRunTime: String,
    val categoryId: String,
    val isFavorite: Boolean = false,
)
