package app.core;

import android.util.Log;

import com.google.firebase.Firebase;
import com.google.firebase.crashlytics.FirebaseCrashlyticsKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.videolan.libvlc.MediaPlayer;

import java.util.concurrent.CancellationException;

/**
 * The VLC engine's player events into its state (VLCPlayerController.setupPlayerListener): the
 * listener case of the decompiled TaskDispatcher2. Types are libVLC's MediaPlayer.Event values:
 * 259 buffering, 260 playing, 261 paused, 262 stopped, 265 end reached, 266 error, 267 time,
 * 273 length, 274 video output, 276-278 tracks added, removed, selected.
 */
public final class VlcEventListener implements MediaPlayer.EventListener {
    public final VLCPlayerController controller;
    public final MediaPlayer player;

    public VlcEventListener(VLCPlayerController controller, MediaPlayer player) {
        this.controller = controller;
        this.player = player;
    }

    @Override
    public final void onEvent(MediaPlayer.Event playerEvent) {
        VLCPlayerController vlcPlayerController = this.controller;
        MutableStateFlow<Long> durationState = vlcPlayerController.durationState;
        MutableStateFlow<Boolean> playingState = vlcPlayerController.playingState;
        MutableStateFlow<Boolean> loadingState = vlcPlayerController.loadingState;
        CoroutineScope scope = vlcPlayerController.scope;
        MediaPlayer mediaPlayer = this.player;
        int type = playerEvent.type;
        if (type == MediaPlayer.Event.Buffering) {
            // Buffering arrives as a float percentage and is truncated to int. The buffered state
            // is frozen while a seek is pending, but the buffering flag is always updated.
            int buffering = (int) playerEvent.getBuffering();
            if (!vlcPlayerController.seekPending) {
                vlcPlayerController.bufferedState.setValue(buffering);
            }
            vlcPlayerController.updatePlaybackState(state -> state.withBuffering(buffering < 100));
            // At 100 percent no resume check is made here.
            if (buffering < 100) {
                vlcPlayerController.resumeIfBuffered(mediaPlayer);
            }
        } else if (type == MediaPlayer.Event.Playing) {
            playingState.setValue(Boolean.TRUE);
            // A successful start clears the retry count, so later errors get three fresh retries.
            vlcPlayerController.pendingSeeks = 0;
            long length = mediaPlayer.getLength();
            // Negative lengths are stored as 0, so the duration never goes below zero.
            durationState.setValue(length < 0 ? 0L : length);
            loadingState.setValue(Boolean.FALSE);
            vlcPlayerController.resetPositionTracking();
        } else if (type == MediaPlayer.Event.Paused) {
            // Paused and stopped both clear the playing state. Only paused also ends buffering and
            // clears loading.
            playingState.setValue(Boolean.FALSE);
            vlcPlayerController.updatePlaybackState(state -> state.withBuffering(false));
            loadingState.setValue(Boolean.FALSE);
            vlcPlayerController.resetPositionTracking();
        } else if (type == MediaPlayer.Event.Stopped) {
            playingState.setValue(Boolean.FALSE);
            vlcPlayerController.resetPositionTracking();
        } else if (type == MediaPlayer.Event.EndReached) {
            // For a VOD, or during a retry, playback state returns to idle. A
            // stream that ends is started again.
            if (!vlcPlayerController.isLiveStream || vlcPlayerController.isRetrying) {
                playingState.setValue(Boolean.FALSE);
                loadingState.setValue(Boolean.FALSE);
                vlcPlayerController.resetPositionTracking();
                // The ended event goes out only for VOD with a session id.
                if (!vlcPlayerController.isLiveStream && vlcPlayerController.subtitleUrl.length() > 0) {
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new PlayerControllerJob(vlcPlayerController).emitEvent(c));
                }
            } else {
                BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, c) -> {
                    vlcPlayerController.retryPlayback();
                    return Unit.INSTANCE;
                });
            }
        } else if (type == MediaPlayer.Event.EncounteredError) {
            Log.e("VLCPlayerController", "MediaPlayer Event: EncounteredError");
            // pendingSeeks serves as the retry counter here and is reported as retryCount.
            // Playing resets it to 0.
            RuntimeException error = new RuntimeException("VLC EncounteredError: url=" + vlcPlayerController.currentVideoUrl + ", streaming=" + vlcPlayerController.isLiveStream + ", retryCount=" + vlcPlayerController.pendingSeeks);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).log("VLC EncounteredError: url=" + vlcPlayerController.currentVideoUrl + ", streaming=" + vlcPlayerController.isLiveStream);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(error);
            // Gives up once three retries have been spent or a retry is already running. Example:
            // errors at counts 0, 1 and 2 each retry and raise the count. The next error, at 3,
            // ends in ErrorState.
            if (vlcPlayerController.pendingSeeks >= 3 || vlcPlayerController.isRetrying) {
                // The progress job is cancelled only if one exists.
                Job job = vlcPlayerController.progressJob;
                if (job != null) {
                    job.cancel((CancellationException) null);
                }
                loadingState.setValue(Boolean.FALSE);
                vlcPlayerController.resetPositionTracking();
                vlcPlayerController.playbackState.setValue(new ErrorState("Playback error - max retries reached"));
            } else {
                // The count rises before the retry is scheduled.
                vlcPlayerController.pendingSeeks++;
                BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, c) -> {
                    vlcPlayerController.retryPlayback();
                    return Unit.INSTANCE;
                });
            }
        } else if (type == MediaPlayer.Event.TimeChanged) {
            long timeChanged = playerEvent.getTimeChanged();
            // While a seek is pending, the position state keeps its value. Otherwise, negative
            // times are written as 0.
            if (!vlcPlayerController.seekPending) {
                vlcPlayerController.positionState.setValue(timeChanged < 0 ? 0L : timeChanged);
            }
            // A time of 0 or a pending seek sends no update. The resume check still runs for
            // every time event.
            if (timeChanged > 0 && !vlcPlayerController.seekPending) {
                vlcPlayerController.updatePlaybackState(state -> state.withBuffering(false));
            }
            vlcPlayerController.resumeIfBuffered(mediaPlayer);
        } else if (type == MediaPlayer.Event.LengthChanged) {
            long lengthChanged = playerEvent.getLengthChanged();
            // Negative lengths are stored as 0.
            durationState.setValue(lengthChanged < 0 ? 0L : lengthChanged);
        } else if (type == MediaPlayer.Event.Vout) {
            if (playerEvent.getVoutCount() > 0) {
                vlcPlayerController.updatePlaybackState(state -> state.withBuffering(false));
                BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new TracksUpdateCoroutine(vlcPlayerController, null));
            }
        } else if (type == MediaPlayer.Event.ESAdded || type == MediaPlayer.Event.ESDeleted || type == MediaPlayer.Event.ESSelected) {
            // Each track change refreshes the track lists.
            BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new TracksUpdateCoroutine(vlcPlayerController, null));
        }
    }
}
