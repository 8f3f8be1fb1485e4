package com.ixrotra.iptv.data.model

import com.google.gson.annotations.SerializedName

/**
 * The info object of get_vod_info. rating is a number (a quoted one is read too); duration is
 * "HH:MM:SS" text.
 */
data class Info(
    val name: String? = null,
    @SerializedName("movie_image") val movieImage: String? = null,
    val releasedate: String? = null,
    @SerializedName("youtube_trailer") val youtubeTrailer: String? = null,
    val director: String? = null,
    val cast: String? = null,
    val plot: String? = null,
    val genre: String? = null,
    val duration: String? = null,
    val rating: Double? = null
)
