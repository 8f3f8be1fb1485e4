package com.ixrotra.iptv.data.model

import com.google.gson.annotations.SerializedName

/**
 * One get_live_streams entry. stream_id is read as text (a JSON number becomes "101"); is_adult
 * is "1" for an adult channel and "0" otherwise.
 */
data class LiveTvResponseModelElement(
    @SerializedName("num") val num: Long?,
    @SerializedName("name") val name: String?,
    @SerializedName("stream_type") val streamType: String?,
    @SerializedName("stream_id") val streamId: String?,
    @SerializedName("stream_icon") val streamIcon: String?,
    @SerializedName("epg_channel_id") val epgChannelId: String?,
    @SerializedName("added") val added: Long?,
    @SerializedName("is_adult") val isAdult: String?,
    @SerializedName("category_id") val categoryId: String?
)
