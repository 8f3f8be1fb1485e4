/*
 * ObjectBox entity storing one movie stream per row. The store assigns id on put, and streamID is
 * unique with REPLACE, so saving a movie whose streamID already exists overwrites the earlier row.
 */
package com.ixrotra.iptv.data.model.local

import io.objectbox.annotation.ConflictStrategy
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.Unique

/**
 * Only streamID and categoryID are indexed. Of the stored fields, only id and isFavorite are var,
 * so only they can be changed on a loaded object.
 */
@Entity
data class MovieModel(
    @Id
    var id: Long = 0,

    val num: Long = 0,

    @Index
    @Unique(onConflict = ConflictStrategy.REPLACE)
    val streamID: Int,

    val name: String? = null,

    val streamType: String? = null,

    val streamIcon: String? = null,

    val rating: String? = null,

    val rating5Based: Double? = null,

    @Index
    val categoryID: String? = null,

    val containerExtension: String? = null,

    val added: Long = 0,

    var isFavorite: Boolean = false

)
