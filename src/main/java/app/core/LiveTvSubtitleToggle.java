package app.core;

import com.google.firebase.Firebase;
import com.google.firebase.crashlytics.FirebaseCrashlyticsKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IMedia;

import app.core.oj5;
import app.core.ty;
import app.core.wq0;
import app.core.z65;

/**
 * Coroutine body that toggles subtitles: if a subtitle track is selected it is turned off,
 * otherwise the first available one is turned on.
 */
public final class LiveTvSubtitleToggle extends z65 implements Function2 {
    public final VlcPlayerController controller;

    public LiveTvSubtitleToggle(VlcPlayerController vlcPlayerController, Continuation continuation) {
        super(2, continuation);
        this.controller = vlcPlayerController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LiveTvSubtitleToggle(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for each call and runs the body directly, so the caller always
        // gets the unit value back.
        LiveTvSubtitleToggle liveTvSubtitleToggle = (LiveTvSubtitleToggle) create((wq0) obj, (Continuation) obj2);
        oj5 unit = oj5.a;
        liveTvSubtitleToggle.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ty.C0(obj);
        VlcPlayerController vlcPlayerController = this.controller;
        // Once the controller is released, the player is not touched at all.
        if (vlcPlayerController.released.get()) {
            return oj5.a;
        }
        try {
            MediaPlayer mediaPlayer = vlcPlayerController.mediaPlayer;
            if (mediaPlayer != null) {
                // Track type 2 is the subtitle (text) track type
                if (mediaPlayer.getSelectedTrack(2) != null) {
                    mediaPlayer.unselectTrackType(2);
                    vlcPlayerController.updateState(new StateUpdate(28));
                } else {
                    try {
                        IMedia.Track[] tracks = mediaPlayer.getTracks(2);
                        if (tracks != null && tracks.length != 0) {
                            // Always picks the first listed track, not any track chosen before.
                            IMedia.Track track = tracks[0];
                            mediaPlayer.selectTrack(track.id);
                            String str = track.name;
                            if (str == null) {
                                // Fallback label, so the state update never carries a null name.
                                str = "CC";
                            }
                            vlcPlayerController.updateState(new NamedStateUpdate(str, 5));
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
                    }
                }
            }
        } catch (Exception e2) {
            ErrorLogger.logError("toggleLiveTvSubtitle: Error: ", e2.getMessage(), "VLCPlayerController", e2);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e2);
        }
        return oj5.a;
    }
}
