/*
 * Immutable holder for one movie's full details. As a data class, two instances are equal when all
 * their field values match.
 */
package com.ixrotra.iptv.domain.entity.video

data class MovieDetailsEntity(
    val title: String,
    val rating: Double,
    val bannerImageURL: String,
    val releaseDate: String,
    val duration: String,
    val youTubeId: String,
    val streamingId: Long,
    val director: String,
    val genre: String,
    val description: String,
    val cast: String,
    val extension: String,
)
