/*
 * Holds one titled program for a channel over a millisecond time range.
 */
package com.ixrotra.iptv.domain.entity.video

data class EpgProgramEntity(
    val channelId: String,
    val title: String,
    val description: String,
    val startTimeMillis: Long,
    val endTimeMillis: Long
)
