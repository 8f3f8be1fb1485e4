/*
 * Holds an episode's descriptive details, such as image, plot, cast, ratings and duration, all as
 * nullable strings.
 */
package com.ixrotra.iptv.data.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * The annotation sends parsing through EpisodeInfoJsonDeserializer, whose hand-written key names
 * must be kept in step with these fields.
 */
@JsonAdapter(EpisodeInfoJsonDeserializer::class)
data class EpisodeInfo(
    @SerializedName("movie_image") val movieImage: String? = null,
    val releaseDate: String? = null,
    @SerializedName("youtube_trailer") val youtubeTrailer: String? = null,
    val plot: String? = null,
    val cast: String? = null,
    val rating: String? = null,
    @SerializedName("rating_5based") val rating5Based: String? = null,
    val director: String? = null,
    @SerializedName("duration_secs") val durationSecs: String? = null,
    val duration: String? = null,
)
