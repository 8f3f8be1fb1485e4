package com.ixrotra.iptv.data.model.local

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index

/**
 * Almacena los contenidos que el usuario ha visto en la aplicación.
 */
@Entity
data class WatchedItemModel(
    @Id var id: Long = 0,
    val contentType: String = "",
    @Index
    val streamId: Long = 0,
    val videoUrl: String = "",
    val watchedAt: Long = 0
)
