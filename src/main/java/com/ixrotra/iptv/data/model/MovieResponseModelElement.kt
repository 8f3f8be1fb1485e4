/*
 * Gson model for one movie entry in a list response, mapping each snake_case JSON key to a
 * nullable camelCase property.
 */
package com.ixrotra.iptv.data.model

import com.google.gson.annotations.SerializedName

/**
 * The rating comes in both as a string and as a separate rating_5based number.
 */
data class MovieResponseModelElement(
    @SerializedName("num") val num: Long?,
    @SerializedName("name") val name: String?,
    @SerializedName("stream_type") val streamType: String?,
    @SerializedName("stream_id") val streamID: Int?,
    @SerializedName("stream_icon") val streamIcon: String?,
    @SerializedName("rating") val rating: String?,
    @SerializedName("rating_5based") val rating5Based: Double?,
    @SerializedName("category_id") val categoryID: String?,
    @SerializedName("container_extension") val containerExtension: String?,
    @SerializedName("added") val added: Long?
)
