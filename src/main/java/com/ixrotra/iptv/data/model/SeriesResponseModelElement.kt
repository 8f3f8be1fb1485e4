package com.ixrotra.iptv.data.model

import com.google.gson.annotations.SerializedName

/**
 * One get_series entry. Ids, ratings and run time are read as text (JSON numbers included);
 * last_modified is Unix seconds.
 */
data class SeriesResponseModelElement(
    @SerializedName("num") val num: Long?,
    @SerializedName("name") val name: String?,
    @SerializedName("series_id") val seriesId: String?,
    @SerializedName("tmdb") val tmdbId: String?,
    @SerializedName("cover") val cover: String?,
    @SerializedName("director") val director: String?,
    @SerializedName("genre") val genre: String?,
    @SerializedName("releaseDate") val releaseDate: String?,
    @SerializedName("rating") val rating: String?,
    @SerializedName("rating_5based") val rating5Based: String?,
    @SerializedName("youtube_trailer") val youtubeTrailer: String?,
    @SerializedName("episode_run_time") val episodeRunTime: String?,
    @SerializedName("category_id") val categoryId: String?,
    @SerializedName("last_modified") val lastModified: Long?
)
