/*
 * ObjectBox entity holding two PlayerKind choices, a general one and one for live TV, each stored
 * as a string column through PlayerTypeConverter.
 */
package com.ixrotra.iptv.data.model.local

import app.core.PlayerKind
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * Both choices default to null and are stored as a null column.
 */
@Entity
data class PlayerModel(
    @Id
    var id: Long = 0L,
    @Convert(converter = PlayerTypeConverter::class, dbType = String::class)
    var playerType: PlayerKind? = null,
    @Convert(converter = PlayerTypeConverter::class, dbType = String::class)
    var liveTvPlayerType: PlayerKind? = null
)
