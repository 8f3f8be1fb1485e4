package com.ixrotra.iptv.data.model.local

import io.objectbox.annotation.ConflictStrategy
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.Unique

/**
 * Modelo local (base de datos) para almacenar la información básica de una Serie.
 */
@Entity
data class SeriesModel(
    @Id var id: Long = 0,
    @Index @Unique(onConflict = ConflictStrategy.REPLACE)
    val seriesId: String,
    val num: Long = 0,
    val name: String? = null,
    val tmdbId: String? = null,
    val cover: String? = null,
    val director: String? = null,
    val genre: String? = null,
    val releaseDate: String? = null,
    val rating: String? = null,
    val rating5Based: String? = null,
    val youtubeTrailer: String? = null,
    val episodeRunTime: String? = null,
    @Index val categoryId: String? = null,
    val lastModified: Long = 0,
    var isFavorite: Boolean = false
)
