/*
 * Toggles the text track on the controller's VLC media player, as a coroutine body. If a text
 * track is selected, it unselects it and clears the subtitle label. Otherwise it selects the first
 * available text track and publishes that track's name, or "CC", as the label. A released
 * controller is left untouched. Errors are reported to Crashlytics rather than rethrown.
 */
package app.core;

import com.google.firebase.Firebase;
import com.google.firebase.crashlytics.FirebaseCrashlyticsKt;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IMedia;

public final class LiveTvSubtitleToggle extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VLCPlayerController controller;

    public LiveTvSubtitleToggle(VLCPlayerController vlcPlayerController, Continuation continuation) {
        super(2, continuation);
        this.controller = vlcPlayerController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance bound to the same controller, carrying the supplied
        // continuation.
        return new LiveTvSubtitleToggle(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body has no suspension points, so invokeSuspend finishes inline and Unit is
        // returned.
        LiveTvSubtitleToggle liveTvSubtitleToggle = (LiveTvSubtitleToggle) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        liveTvSubtitleToggle.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // This rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        VLCPlayerController vlcPlayerController = this.controller;
        // The released flag is checked first, so no player calls are made after release.
        if (vlcPlayerController.released.get()) {
            return Unit.INSTANCE;
        }
        try {
            MediaPlayer mediaPlayer = vlcPlayerController.mediaPlayer;
            if (mediaPlayer != null) {
                // A selected text track means subtitles are on, so this call turns them off.
                if (mediaPlayer.getSelectedTrack(IMedia.Track.Type.Text) != null) {
                    mediaPlayer.unselectTrackType(IMedia.Track.Type.Text);
                    vlcPlayerController.updatePlaybackState(state -> state.withSubtitleLabel(null));
                } else {
                    try {
                        IMedia.Track[] tracks = mediaPlayer.getTracks(IMedia.Track.Type.Text);
                        if (tracks != null && tracks.length != 0) {
                            // The first listed track is always chosen; for example, with tracks
                            // [English, Spanish], English is selected and becomes the label.
                            IMedia.Track track = tracks[0];
                            mediaPlayer.selectTrack(track.id);
                            String str = track.name;
                            // A track without a name gets the label "CC".
                            if (str == null) {
                                str = "CC";
                            }
                            String label = str;
                            vlcPlayerController.updatePlaybackState(state -> state.withSubtitleLabel(label));
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
                    }
                }
            }
        } catch (Exception e2) {
            Log.e("VLCPlayerController", "toggleLiveTvSubtitle: Error: " + e2.getMessage(), e2);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e2);
        }
        return Unit.INSTANCE;
    }
}
