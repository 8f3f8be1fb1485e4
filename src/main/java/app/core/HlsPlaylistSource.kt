/*
 * Declares three suspending operations on HLS media playlists; fetchPlaylist turns a parsed media
 * playlist into a Double.
 */
package app.core

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist

/**
 * Playlist operations that suspend.
 */
interface HlsPlaylistSource {
    suspend fun fetchPlaylist(hlsMediaPlaylist: HlsMediaPlaylist): Double

    suspend fun loadSegments()

    suspend fun refresh(): Any?
}
