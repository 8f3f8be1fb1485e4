/*
 * Converts PlayerKind values to and from their enum constant names so that ObjectBox can store
 * them as strings.
 */
package com.ixrotra.iptv.data.model.local

import app.core.PlayerKind
import io.objectbox.converter.PropertyConverter

class PlayerTypeConverter : PropertyConverter<PlayerKind?, String?> {

    override fun convertToEntityProperty(databaseValue: String?): PlayerKind? {
        var playerType: PlayerKind? = null
        if (databaseValue != null)
        // If the stored name matches no PlayerKind constant, valueOf throws and the exception is
        // swallowed, so the result is null instead of an error.
        try {
            playerType = PlayerKind.valueOf(databaseValue)

        } catch (e: Exception) {}
        return playerType
    }

    override fun convertToDatabaseValue(entityProperty: PlayerKind?): String? {
        // A renamed PlayerKind constant will therefore read back as null.
        return entityProperty?.name
    }
}
