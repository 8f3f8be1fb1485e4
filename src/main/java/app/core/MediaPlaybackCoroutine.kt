/*
 * Runs one playback request on a VLC MediaPlayer. It drops the request if the controller was
 * released or a different playback generation is current. Otherwise it attaches the media,
 * optionally resets audio track selection, runs MediaPlaybackStarter on the main thread and then
 * starts playback. Failures are logged and reported to Crashlytics instead of thrown.
 */
package app.core

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.interfaces.IMedia
import org.videolan.libvlc.util.VLCVideoLayout

suspend fun mediaPlaybackCoroutine(
    controller: VLCPlayerController,
    index: Int,
    player: MediaPlayer,
    media: Media,
    layout: VLCVideoLayout?
) {
    // Check if we're still the active playback request
    if (controller.released.get() || index != controller.playbackGeneration) return

    // Attach media to the player
    try {
        player.media = media

        // Reset the audio track selection to automatic
        if (controller.shouldAutoStart) {
            try {
                // A failure here is only logged and does not stop playback setup.
                player.unselectTrackType(IMedia.Track.Type.Audio)
            } catch (e: Exception) {
                Log.w("VLCPlayerController", "startMediaPlayback: Failed to reset audio to auto: ${e.message}")
            }
        }

        // Hand the view attachment over to the main thread
        withContext(Dispatchers.Main) {
            MediaPlaybackStarter(index, controller, layout, player, null).invokeSuspend(Unit)
        }
    } catch (e: Exception) {
        Log.e("VLCPlayerController", "startMediaPlayback error: ${e.message}", e)
        Firebase.crashlytics.recordException(e)
        return
    }

    // Start playback
    try {
        // Checked again because the main-thread step suspends, and during that time the controller
        // may be released or another generation may become current.
        if (controller.released.get() || index != controller.playbackGeneration) return
        player.play()
    } catch (e: Exception) {
        Log.e("VLCPlayerController", "startMediaPlayback error: ${e.message}", e)
        Firebase.crashlytics.recordException(e)
    }
}
