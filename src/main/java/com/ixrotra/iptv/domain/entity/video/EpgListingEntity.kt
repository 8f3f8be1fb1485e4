/*
 * Holds one programme-guide listing, with its times both as strings and as Long timestamps.
 */
package com.ixrotra.iptv.domain.entity.video

data class EpgListingEntity(
    val id: String,
    val epgID: String,
    val start: String,
    val end: String,
    val title: String,
    val description: String,
    val startTimestamp: Long,
    val stopTimestamp: Long,
    val nowPlaying: Boolean,
    val hasArchive: Boolean
)
