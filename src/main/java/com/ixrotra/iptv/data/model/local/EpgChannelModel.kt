/*
 * Holds one EPG channel's identifier, display name and optional icon URL in ObjectBox.
 */
package com.ixrotra.iptv.data.model.local

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class EpgChannelModel(
    @Id var id : Long = 0,
    val channelId: String,
    val displayName: String,
    val iconUrl: String?
)
