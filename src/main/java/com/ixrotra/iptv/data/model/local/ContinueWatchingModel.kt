/*
 * Saves playback progress and duration for each video in ObjectBox so viewing can resume, with
 * videoUrl indexed so queries on it avoid a full scan.
 */
package com.ixrotra.iptv.data.model.local

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index

@Entity
data class ContinueWatchingModel(
    @Id var id: Long = 0,
    @Index
    val videoUrl: String,
    val title: String,
    val posterUrl: String,
    val progress: Long,
    val duration: Long,
    val logoUrl: String,
    val category: String,
    val streamId: Long = 0,
    val seriesId: Long = 0,
    val seasonNumber: Int = 0,
    val updatedAt: Long = 0
)
