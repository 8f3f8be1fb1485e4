/*
 * Gson model of series details: the season list, an info object, and episodes grouped by string
 * key.
 */
package com.ixrotra.iptv.data.model

import com.google.gson.annotations.JsonAdapter

/**
 * The episodes map is parsed by EpisodesMapJsonDeserializer rather than by Gson's default
 * handling.
 */
data class SeriesDetailsResponseModel(
    val seasons: List<Season>? = null,
    val info: SeriesDetailsResponseModelInfo? = null,
    @JsonAdapter(EpisodesMapJsonDeserializer::class) val episodes: Map<String, List<Episode>>? = null
)
