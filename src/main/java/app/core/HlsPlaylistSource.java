package app.core;

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;

import kotlin.coroutines.Continuation;

/**
 * Playlist operations that suspend through a Continuation argument.
 */
public interface HlsPlaylistSource {
    Object fetchPlaylist(HlsMediaPlaylist hlsMediaPlaylist, Continuation continuation);

    Object loadSegments(ContinuationBase continuationBase);

    Object refresh(Continuation continuation);
}
