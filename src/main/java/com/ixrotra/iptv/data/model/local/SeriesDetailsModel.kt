/*
 * ObjectBox entity holding series details as a single string plus a timestamp.
 */
package com.ixrotra.iptv.data.model.local

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * lastUpdated is set when the object is constructed, not when it is saved.
 */
@Entity
data class SeriesDetailsModel(
    @Id(assignable = true)
    var id: Long = 0,

    val data: String? = null,

    val lastUpdated: Long = System.currentTimeMillis()
)
