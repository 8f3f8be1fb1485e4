package app.core

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import org.videolan.libvlc.interfaces.IMedia

/**
 * Selects an audio track on the VLC player.
 *
 * If trackName is null → all audio tracks are deselected
 * If trackName is empty → Auto mode (select first available)
 * If trackName specified → Select matching track
 */
class SelectAudioTrackSuspend(
    private val owner: VLCPlayerController,
    private val trackName: String?,
) {

    suspend fun run() {
        // Once the controller is released this returns at once and touches neither the player nor
        // the state.
        if (owner.released.get()) return

        try {
            val mp = owner.mediaPlayer ?: return

            // CASE 1: null = no audio track
            if (trackName == null) {
                owner.shouldAutoStart = false

                try {
                    mp.selectTracks(IMedia.Track.Type.Audio, "")
                } catch (e: Exception) {
                    // If selectTracks throws, selectTrack(null) is tried instead; an exception
                    // from that reaches the outer catch below.
                    Log.w("VLCPlayerController", "selectAudioTrack: selectTracks failed, fallback to selectTrack(null)")
                    mp.selectTrack(null)
                }

                owner.updatePlaybackState { it.withAudioLabel(null) }
                return
            }

            // CASE 2: empty = Auto (first available track)
            if (trackName.isEmpty()) {
                owner.shouldAutoStart = true

                try {
                    // Unselect all audio tracks first to reset state
                    mp.unselectTrackType(IMedia.Track.Type.Audio)
                    // The selection is read back only after this 200 ms pause, and a track is
                    // picked only if none is selected by then.
                    delay(200)

                    // Now select first available audio track if none is selected
                    if (mp.getSelectedTrack(IMedia.Track.Type.Audio) == null) {
                        val audioTracks = mp.getTracks(IMedia.Track.Type.Audio)
                        if (!audioTracks.isNullOrEmpty()) {
                            mp.selectTrack(audioTracks[0].id)
                        }
                    }

                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    Log.w("VLCPlayerController", "selectAudioTrack: Auto mode fallback failed: ${e.message}")
                }

                // Auto mode always records "" (automatic) as the selected track, even when a track
                // was picked above.
                owner.updatePlaybackState { it.withAudioLabel("") }
                return
            }

            // CASE 3: Specific track name
            owner.shouldAutoStart = false

            try {
                val audioTracks = mp.getTracks(IMedia.Track.Type.Audio)

                // The name must match exactly, case included; when names repeat, the first track
                // wins.
                val foundTrack = audioTracks?.find { it.name == trackName }

                if (foundTrack != null) {
                    mp.selectTrack(foundTrack.id)

                    owner.updatePlaybackState {
                        it.withAudioLabel(foundTrack.name)
                    }
                    return
                }

            } catch (e: Exception) {
                // After an exception the code falls through to the not-found log, so the state
                // stays unchanged.
                Firebase.crashlytics.recordException(e)
            }

            // Track not found - don't change anything
            Log.d("VLCPlayerController", "selectAudioTrack: No matching audio track found for $trackName")

        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("VLCPlayerController", "selectAudioTrack: Error: ${e.message}", e)
            Firebase.crashlytics.recordException(e)
        }
    }
}
