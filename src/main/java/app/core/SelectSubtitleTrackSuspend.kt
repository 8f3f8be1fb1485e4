package app.core

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import org.videolan.libvlc.interfaces.IMedia

/**
 * Selects a subtitle track on the VLC player (VLCPlayerController.selectSubtitle): null turns
 * subtitles off, a name selects the track of that exact name (the first when names repeat). An
 * unknown name changes nothing.
 */
class SelectSubtitleTrackSuspend(
    private val owner: VLCPlayerController,
    private val trackName: String?,
) {
    suspend fun run() {
        if (owner.released.get()) return
        try {
            val mp = owner.mediaPlayer ?: return
            if (trackName == null) {
                mp.unselectTrackType(IMedia.Track.Type.Text)
                owner.updatePlaybackState { it.withSubtitleLabel(null) }
                return
            }
            val foundTrack = mp.getTracks(IMedia.Track.Type.Text)?.find { it.name == trackName }
            if (foundTrack == null) {
                Log.d("VLCPlayerController", "selectSubtitle: No matching subtitle track found for $trackName")
                return
            }
            mp.selectTrack(foundTrack.id)
            owner.updatePlaybackState { it.withSubtitleLabel(foundTrack.name) }
        } catch (e: Exception) {
            Log.e("VLCPlayerController", "selectSubtitle: Error: ${e.message}", e)
            Firebase.crashlytics.recordException(e)
        }
    }
}
