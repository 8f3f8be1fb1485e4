/*
 * Gson model that pairs a movie details response's info object with its movie_data object.
 */
package com.ixrotra.iptv.data.model

import com.google.gson.annotations.SerializedName

data class MovieDetailsResponseModel(
    val info: Info? = null,
    @SerializedName("movie_data") val movieData: MovieData? = null
)
