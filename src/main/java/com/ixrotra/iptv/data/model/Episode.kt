/*
 * Describes one episode for Gson; every field is a nullable string, and season feeds the grouping
 * done by EpisodesMapJsonDeserializer when episodes arrive as an array.
 */
package com.ixrotra.iptv.data.model

import com.google.gson.annotations.SerializedName

data class Episode(
    val id: String? = null,
    @SerializedName("episode_num") val episodeNum: String? = null,
    val title: String? = null,
    @SerializedName("container_extension") val containerExtension: String? = null,
    val added: String? = null,
    val info: EpisodeInfo? = null,
    val season: String? = null,
    @SerializedName("custom_sid") val customSid: String? = null,
    @SerializedName("direct_source") val directSource: String? = null,
)
