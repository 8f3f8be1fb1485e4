/*
 * ObjectBox entity for one movie category, with its name and item total.
 */
package com.ixrotra.iptv.data.model.local

import io.objectbox.annotation.ConflictStrategy
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.Unique

/**
 * Putting a row with an existing categoryId replaces the stored one.
 */
@Entity
data class MovieCategoryModel(
    @Id var id: Long = 0,

    @Index
    @Unique(onConflict = ConflictStrategy.REPLACE)
    val categoryId: Long,

    val categoryName: String,

    val total: Int = 0
)
