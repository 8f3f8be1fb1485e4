/*
 * Records EPG refresh state in ObjectBox: the last update time, a generation counter, and a
 * PromptFrequency stored as a String through UpdateFrequencyConverter.
 */
package com.ixrotra.iptv.data.model.local

import app.core.PromptFrequency
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class EPGUpdateModel(
    @Id var id : Long = 0,
    val lastUpdateTime: Long = 0L,  // Timestamp of the last EPG update
    @Convert(converter = UpdateFrequencyConverter::class, dbType = String::class)
    val updateFrequency: PromptFrequency,
    val activeGeneration: Long = 0L
)
