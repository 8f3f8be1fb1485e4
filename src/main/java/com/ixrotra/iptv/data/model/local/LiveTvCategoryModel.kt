/*
 * ObjectBox entity describing one live TV category.
 */
package com.ixrotra.iptv.data.model.local

import io.objectbox.annotation.ConflictStrategy
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.Unique

/**
 * Putting a row whose categoryId already exists replaces the stored row instead of failing.
 */
@Entity
data class LiveTvCategoryModel(
    @Id var id: Long = 0,

    @Index
    @Unique(onConflict = ConflictStrategy.REPLACE)
    val categoryId: Long,

    val categoryName: String,

    val total: Int = 0,

    val isAdult: Boolean = false
)
