/*
 * Gson model of one EPG listing; every field is nullable and defaults to null, mapping snake_case
 * JSON keys.
 */
package com.ixrotra.iptv.data.model

import com.google.gson.annotations.SerializedName

data class EpgListing(
    val id: String? = null,
    @SerializedName("epg_id") val epgID: String? = null,
    @SerializedName("channel_id") val channelID: ChannelID? = null,
    val start: String? = null,
    val end: String? = null,
    val lang: Lang? = null,
    val title: String? = null,
    val description: String? = null,
    @SerializedName("start_timestamp") val startTimestamp: Long? = null,
    @SerializedName("stop_timestamp") val stopTimestamp: Long? = null,
    @SerializedName("now_playing") val nowPlaying: Long? = null,
    @SerializedName("has_archive") val hasArchive: Long? = null
)
