/*
 * Builds EpisodeInfo from a JSON object by hand. Each of its ten keys is read through one helper,
 * so a key holding an object or array yields null for that field alone.
 */
package com.ixrotra.iptv.data.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/** Reads every field as a string; non-primitive values become null. */
class EpisodeInfoJsonDeserializer : JsonDeserializer<EpisodeInfo?> {
    /**
     * Numbers and booleans come back in string form, so 4.5 becomes "4.5"; a missing key or a JSON
     * null gives null.
     */
    private fun JsonObject.stringValue(key: String): String? {
        val e = get(key) ?: return null
        val prim = if (e.isJsonPrimitive) e.asJsonPrimitive else null
        return prim?.asString
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): EpisodeInfo? {
        // Anything other than an object, such as null, an array or a plain string, yields null for
        // the whole info.
        val o = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        return EpisodeInfo(
            movieImage = o.stringValue("movie_image"),
            releaseDate = o.stringValue("releaseDate"),
            youtubeTrailer = o.stringValue("youtube_trailer"),
            plot = o.stringValue("plot"),
            cast = o.stringValue("cast"),
            rating = o.stringValue("rating"),
            rating5Based = o.stringValue("rating_5based"),
            director = o.stringValue("director"),
            durationSecs = o.stringValue("duration_secs"),
            duration = o.stringValue("duration"),
        )
    }
}
