package com.ixrotra.iptv.data.model

import com.google.gson.annotations.SerializedName

/**
 * The movie_data object of get_vod_info: the stream id and extension that the movie URL is built
 * from.
 */
data class MovieData(
    @SerializedName("stream_id") val streamID: Long? = null,
    @SerializedName("container_extension") val containerExtension: String? = null
)
