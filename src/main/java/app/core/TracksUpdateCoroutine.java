/*
 * A coroutine body that refreshes the VLC player's track lists and current selections into the
 * playback state. It does nothing once the controller is released. Otherwise it reads the
 * available subtitle and audio track names, and if a MediaPlayer exists it works out the subtitle
 * label and the audio selection. It then passes the lists and labels to updatePlaybackState. Any
 * exception is logged and swallowed, so a failed refresh leaves the state untouched.
 */
package app.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IMedia;

public final class TracksUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VLCPlayerController controller;

    public TracksUpdateCoroutine(VLCPlayerController vlcPlayerController, Continuation continuation) {
        super(2, continuation);
        this.controller = vlcPlayerController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TracksUpdateCoroutine(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create builds a fresh instance bound to the same controller. Its body never suspends, so
        // it runs to completion before invoke returns.
        TracksUpdateCoroutine tracksUpdateCoroutine = (TracksUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        tracksUpdateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        VLCPlayerController vlcPlayerController = this.controller;
        if (vlcPlayerController.released.get()) {
            return Unit.INSTANCE;
        }
        try {
            List<String> availableSubtitles = vlcPlayerController.getAvailableSubtitles();
            List<String> availableAudioTracks = vlcPlayerController.getAvailableAudioTracks();
            String pendingSelection = vlcPlayerController.lastUrl;
            // A non-null lastUrl counts as a pending subtitle selection. It seeds the subtitle
            // label and stops the player's currently selected text track from being read.
            int i = pendingSelection != null ? 1 : 0;
            String[] resultCollector = {i == 0 ? null : pendingSelection};
            String[] resultCollector2 = {null};
            MediaPlayer mediaPlayer = vlcPlayerController.mediaPlayer;
            if (mediaPlayer != null) {
                IMedia.Track[] tracks = null;
                // Runs only after a VOD start with nothing pending. wasStarted is
                // cleared only if tracks were found and unselected, so a later pass can repeat
                // this when none were found.
                if (vlcPlayerController.wasStarted && !vlcPlayerController.isLiveStream && i == 0) {
                    tracks = mediaPlayer.getTracks(IMedia.Track.Type.Text);
                }
                if (tracks != null && tracks.length != 0) {
                    mediaPlayer.unselectTrackType(IMedia.Track.Type.Text);
                    vlcPlayerController.wasStarted = false;
                }
                if (i == 0) {
                    IMedia.Track selectedTrack = mediaPlayer.getSelectedTrack(IMedia.Track.Type.Text);
                    // A selected track named Disable is treated as no subtitle, which leaves the
                    // label null.
                    if (selectedTrack != null && !Intrinsics.areEqual(selectedTrack.name, "Disable")) {
                        resultCollector[0] = selectedTrack.name;
                    }
                } else {
                    Log.d("VLCPlayerController", "updateTracksState: Skipping getSelectedTrack — pending selection=" + vlcPlayerController.lastUrl);
                }
                IMedia.Track selectedTrack2 = mediaPlayer.getSelectedTrack(IMedia.Track.Type.Audio);
                // When shouldAutoStart is set, the audio label is the empty string whatever track
                // is selected. Otherwise it is the selected track's name, or null when no track is
                // selected.
                resultCollector2[0] = vlcPlayerController.shouldAutoStart ? "" : selectedTrack2 != null ? selectedTrack2.name : null;
            }
            // The one-element arrays carry the labels into the lambda. With no MediaPlayer, the
            // subtitle label stays at lastUrl and the audio label stays null.
            vlcPlayerController.updatePlaybackState(state -> state.withTracks(availableSubtitles, availableAudioTracks, resultCollector2[0]).withSubtitleLabel(resultCollector[0]));
            return Unit.INSTANCE;
        } catch (Exception e) {
            // Only the message is logged, and updatePlaybackState is skipped for this pass.
            Log.e("VLCPlayerController", "updateTracksState error: " + e.getMessage());
            return Unit.INSTANCE;
        }
    }
}
