/*
 * Wraps EPG listing entries, which default to an empty list rather than null when omitted.
 */
package com.ixrotra.iptv.domain.entity.video

data class TvDetailsEntity (
    val epgListings: List<EpgListingEntity> = emptyList(),
)
