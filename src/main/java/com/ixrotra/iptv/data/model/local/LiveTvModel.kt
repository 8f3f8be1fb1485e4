/*
 * ObjectBox entity for one live TV stream, indexed by categoryId so streams can be queried per
 * category.
 */
package com.ixrotra.iptv.data.model.local

import io.objectbox.annotation.ConflictStrategy
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.Unique

/**
 * Putting a stream with an existing streamId replaces the whole stored row, so an earlier
 * isFavorite survives only if the new object carries it.
 */
@Entity
data class LiveTvModel(
    @Id var id: Long = 0,

    val num: Long = 0,

    val name: String? = null,

    val streamType: String? = null,

    @Index
    @Unique(onConflict = ConflictStrategy.REPLACE)
    val streamId: String,

    val streamIcon: String? = null,

    val epgChannelId: String? = null,

    @Index
    val categoryId: String? = null,

    val added: Long = 0,

    val isAdult: Boolean = false,

    var isFavorite: Boolean = false
)
