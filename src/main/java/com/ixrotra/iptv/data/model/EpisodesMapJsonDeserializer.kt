/*
 * Turns the episodes field into a map from season key to episode list. It walks the JSON tree to
 * collect objects that look like episodes, converts each through Gson's context and drops any that
 * fail. For a top-level array the season comes from each episode; for an object the outer keys are
 * used as given.
 */
package com.ixrotra.iptv.data.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Accepts `episodes` in several shapes:
 * - object keyed by season string (e.g. `"1"`) → `List<Episode>`
 * - array of episodes → group by `Episode.season` (missing/blank → `"0"`)
 * - nested object arrays under a key → flattened
 */
class EpisodesMapJsonDeserializer : JsonDeserializer<Map<String, List<Episode>>> {

    /**
     * Catching Throwable lets one malformed episode be skipped rather than aborting the whole map.
     */
    private fun deserializeEpisode(element: JsonElement, context: JsonDeserializationContext): Episode? =
        try {
            context.deserialize<Episode>(element, Episode::class.java)
        } catch (_: Throwable) {
            null
        }

    private fun episodeObjects(element: JsonElement): List<JsonElement> = when {
        element.isJsonArray ->
            element.asJsonArray.flatMap { episodeObjects(it) }
        element.isJsonObject -> {
            val o = element.asJsonObject
            when {
                looksLikeEpisode(element) -> listOf(element)
                else -> o.entrySet().flatMap { (_, v) -> episodeObjects(v) }
            }
        }
        else -> emptyList()
    }

    /**
     * An object with none of these keys is searched through its values instead, so {"a":{"id":1}}
     * yields the inner object.
     */
    private fun looksLikeEpisode(element: JsonElement): Boolean {
        val o = element.asJsonObject
        return o.has("id") || o.has("title") || o.has("episode_num")
    }

    /**
     * Numeric seasons are normalized, so " 01 " becomes "1"; other text is kept trimmed, and a
     * blank key becomes "0".
     */
    private fun numericSeasonKey(key: String): String =
        key.trim().toLongOrNull()?.toString()
            ?: key.trim().ifEmpty { "0" }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext,
    ): Map<String, List<Episode>> {
        if (json == null || json.isJsonNull) return emptyMap()
        if (json.isJsonArray) {
            val eps = episodeObjects(json)
                .mapNotNull { deserializeEpisode(it, context) }
            return eps.groupBy { it.season?.let { s -> numericSeasonKey(s) } ?: "0" }
        }
        if (!json.isJsonObject) return emptyMap()
        // Outer keys are not normalized here, and seasons left with no episodes are removed.
        return json.asJsonObject.entrySet().associate { (seasonKey, el) ->
            seasonKey to episodeObjects(el).mapNotNull { deserializeEpisode(it, context) }
        }.filterValues { it.isNotEmpty() }
    }
}
