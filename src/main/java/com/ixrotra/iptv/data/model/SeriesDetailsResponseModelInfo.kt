package com.ixrotra.iptv.data.model

import com.google.gson.annotations.SerializedName

/**
 * The info object of get_series_info. Ratings stay text and are parsed by the caller.
 */
data class SeriesDetailsResponseModelInfo(
    val name: String? = null,
    val cover: String? = null,
    val plot: String? = null,
    val cast: String? = null,
    val director: String? = null,
    val genre: String? = null,
    val releaseDate: String? = null,
    val rating: String? = null,
    @SerializedName("rating_5based") val rating5Based: String? = null,
    @SerializedName("category_id") val categoryID: String? = null
)
