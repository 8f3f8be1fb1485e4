/*
 * ObjectBox entity for one programme-guide entry on a channel, holding its start and end times in
 * milliseconds and an indexed generation number.
 */
package com.ixrotra.iptv.data.model.local

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index

@Entity
data class EpgProgramModel(
    @Id var id: Long = 0,

    val channelId: String,

    val title: String,

    val description: String?,

    val startTimeMillis: Long,

    val endTimeMillis: Long,

    @Index
    var generation: Long = 0
)
