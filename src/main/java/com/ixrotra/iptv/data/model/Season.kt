/*
 * Gson model for one season of a series, mapping keys such as air_date and cover_big onto
 * camelCase fields.
 */
package com.ixrotra.iptv.data.model

import com.google.gson.annotations.SerializedName

/**
 * Count and number fields such as episode_count and season_number are kept as strings.
 */
data class Season(
    @SerializedName("air_date") val airDate: String? = null,
    @SerializedName("episode_count") val episodeCount: String? = null,
    val id: String? = null,
    val name: String? = null,
    @SerializedName("season_number") val seasonNumber: String? = null,
    val overview: String? = null,
    val cover: String? = null,
    @SerializedName("cover_big") val coverBig: String? = null
)
