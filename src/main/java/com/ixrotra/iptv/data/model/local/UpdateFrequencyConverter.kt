/*
 * Stores PromptFrequency in an ObjectBox string column as its enum constant name, and reads it
 * back, treating null or unrecognized text as NEVER.
 */
package com.ixrotra.iptv.data.model.local

import io.objectbox.converter.PropertyConverter
import app.core.PromptFrequency

class UpdateFrequencyConverter : PropertyConverter<PromptFrequency, String> {
    override fun convertToDatabaseValue(entityProperty: PromptFrequency?): String {
        return entityProperty?.name ?: "NEVER"
    }

    override fun convertToEntityProperty(databaseValue: String?): PromptFrequency {
        if (databaseValue == null) return PromptFrequency.NEVER
        // valueOf throws IllegalArgumentException for text matching no constant, so the catch maps
        // it to NEVER instead of failing the entity load.
        return try {
            PromptFrequency.valueOf(databaseValue)
        } catch (e: Exception) {
            PromptFrequency.NEVER
        }
    }
}
