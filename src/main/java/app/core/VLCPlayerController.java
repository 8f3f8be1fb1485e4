package app.core;

import android.app.Application;
import android.net.Uri;
import android.util.Log;

import com.google.firebase.Firebase;
import com.google.firebase.crashlytics.FirebaseCrashlyticsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * Wraps one LibVLC instance and its current MediaPlayer, and exposes player state as read-only
 * flows. Once released, every command that checks the flag returns early.
 */
public final class VLCPlayerController implements FlowSource {
    public static final SignalSlot signalSlot = ChannelFactory.create();
    public final AppScope2 scope;
    public final PlaybackEvents playbackEvents;
    public final FlowHolder playbackEventsFlow;
    public final StateRef playbackState;
    public final ReadOnlyState playbackStateFlow;
    public final StateRef loadingState;
    public final ReadOnlyState loadingStateFlow;
    public final StateRef playingState;
    public final ReadOnlyState playingStateFlow;
    public final StateRef durationState;
    public final ReadOnlyState durationFlow;
    public final StateRef bufferedState;
    public final ReadOnlyState bufferedFlow;
    public final StateRef positionState;
    public final ReadOnlyState positionFlow;
    public LibVLC libVlc;
    public MediaPlayer mediaPlayer;
    public Media media;
    public VLCVideoLayout videoLayout;
    public ScaleMode scaleMode;
    public String currentVideoUrl;
    public String subtitleUrl;
    public boolean isRetrying;
    public boolean shouldAutoStart;
    /**
     * Each playDirectly increments this and hands the new value to its prepare task.
     */
    public volatile int playbackGeneration;
    public JobHandle progressJob;
    public JobHandle stateJob;
    /**
     * release uses compareAndSet on this, so only the first call tears anything down.
     */
    public final AtomicBoolean released;
    public boolean wasStarted;
    public boolean seekPending;
    public int pendingSeeks;
    public boolean hasActiveMedia;
    /**
     * A value of -1 means no position has been recorded; resetPositionTracking puts both fields
     * back to -1.
     */
    public long lastRequestedPosition;
    public long lastRequestedDuration;
    public String lastUrl;

    public VLCPlayerController(Application application, AppScope2 scope) {
        this.scope = scope;
        this.currentVideoUrl = "";
        this.subtitleUrl = "";
        this.shouldAutoStart = true;
        this.lastRequestedPosition = -1L;
        this.lastRequestedDuration = -1L;
        this.released = new AtomicBoolean(false);
        this.scaleMode = ScaleMode.FIT;
        this.playbackEvents = BundleMatch.createSharedFlow(1, 1, OverflowPolicy.DROP_OLDEST);
        this.playbackEventsFlow = new FlowHolder(this.playbackEvents);
        this.playbackState = EpgUtils.wrapValue(IdleState.INSTANCE);
        this.playbackStateFlow = new ReadOnlyState(this.playbackState);
        this.loadingState = EpgUtils.wrapValue(false);
        this.loadingStateFlow = new ReadOnlyState(this.loadingState);
        this.playingState = EpgUtils.wrapValue(false);
        this.playingStateFlow = new ReadOnlyState(this.playingState);
        this.durationState = EpgUtils.wrapValue(0L);
        this.durationFlow = new ReadOnlyState(this.durationState);
        this.bufferedState = EpgUtils.wrapValue(0);
        this.bufferedFlow = new ReadOnlyState(this.bufferedState);
        this.positionState = EpgUtils.wrapValue(0L);
        this.positionFlow = new ReadOnlyState(this.positionState);
        System.identityHashCode(this);
        try {
            if (this.libVlc == null) {
                ArrayList arrayList = new ArrayList();
                arrayList.add("--verbose=0");
                arrayList.add("--http-reconnect");
                // The caching values are in milliseconds: 10000 gives ten seconds of network and
                // file caching.
                arrayList.add("--network-caching=10000");
                arrayList.add("--file-caching=10000");
                arrayList.add("--clock-jitter=500");
                arrayList.add("--clock-synchro=0");
                arrayList.add("--audio-time-stretch");
                arrayList.add("--avcodec-hw=any");
                arrayList.add("--no-stats");
                arrayList.toString();
                this.libVlc = new LibVLC(application.getApplicationContext(), arrayList);
                MediaPlayer mediaPlayer = new MediaPlayer(Objects.requireNonNull(this.libVlc));
                this.mediaPlayer = mediaPlayer;
                setupPlayerListener(mediaPlayer);
            }
        } catch (Exception e) {
            ErrorLogger.logError("initializeLibVLC: Error: ", e.getMessage(), "VLCPlayerController", e);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
        }
    }

    @Override
    public final void stop() {
        if (this.released.get()) {
            return;
        }
        // The P2P session is stopped only while media is active. The surface is released on the
        // worker.
        if (this.hasActiveMedia) {
            P2PManager.stopSession("vlc_controller_stop");
        }
        FlowSharing.launch(this.scope, AppScope.worker, null, new ReleaseSurfaceTask(this, null, 3), 2);
    }

    @Override
    public final void playVideo(long startPositionMs, String url, String subtitleUrl, String extraInfo, boolean isStreaming) {
        url.getClass();
        subtitleUrl.getClass();
        // An empty subtitle URL keeps the previously set one.
        if (subtitleUrl.length() > 0) {
            this.subtitleUrl = subtitleUrl;
        }
        // This is recorded before the released check, so calls on a released controller are still
        // logged.
        FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).setCustomKey("vlc_is_streaming", isStreaming);
        FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).log("VLC playVideo: isStreaming=" + isStreaming);
        if (this.released.get()) {
            Log.w("VLCPlayerController", "playVideo: Controller is released");
            return;
        }
        FlowSharing.launch(this.scope, null, null, new PlayVideoAction(this, url, isStreaming, startPositionMs, null), 3);
    }

    @Override
    public final FlowHolder getEvents() {
        return this.playbackEventsFlow;
    }

    @Override
    public final void retryPlayback() {
        if (this.released.get()) {
            return;
        }
        try {
            // The URL is empty when nothing has played or after stopPlayback cleared it.
            if (this.currentVideoUrl.length() == 0) {
                Log.w("VLCPlayerController", "retryPlayback: currentVideoUrl is empty, nothing to retry");
                return;
            }
            StateRef stateRef = this.loadingState;
            stateRef.getClass();
            stateRef.updateState(null, Boolean.FALSE);
            this.isRetrying = false;
            resetPositionTracking();
            // The URL, active flag and subtitle are captured first because currentVideoUrl is
            // cleared before the replay call.
            String url = this.currentVideoUrl;
            boolean wasActive = this.hasActiveMedia;
            String subtitle = this.subtitleUrl;
            this.currentVideoUrl = "";
            ErrorLogger.playVideoDefaults(this, url, wasActive, subtitle, null, 20);
        } catch (Exception e) {
            ErrorLogger.logError("retryPlayback: Error: ", e.getMessage(), "VLCPlayerController", e);
            String text = CrashReporter.concat("Retry failed: ", e.getLocalizedMessage());
            StateRef stateRef2 = this.playbackState;
            stateRef2.getClass();
            stateRef2.updateState(null, new ErrorState(text));
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
        }
    }

    @Override
    public final ReadOnlyState getPlaybackState() {
        return this.playbackStateFlow;
    }

    @Override
    public final void togglePlayPause() {
        if (this.released.get()) {
            return;
        }
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            return;
        }
        try {
            FlowSharing.launch(this.scope, null, null, new TogglePlayPauseTask(this, mediaPlayer, null), 3);
        } catch (Exception e) {
            ErrorLogger.logError("togglePlayPause: Error: ", e.getMessage(), "VLCPlayerController", e);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
        }
    }

    @Override
    public final void setScaleMode(ScaleMode scaleMode) {
        scaleMode.getClass();
        this.scaleMode = scaleMode;
        FlowSharing.launch(this.scope, UiDispatchers.main, null, new ScaleModeTask(this, scaleMode, null), 2);
    }

    @Override
    public final ReadOnlyState getBufferedPercentage() {
        return this.bufferedFlow;
    }

    @Override
    public final ReadOnlyState getDuration() {
        return this.durationFlow;
    }

    @Override
    public final void selectAudioTrack(String trackName) {
        if (this.released.get()) {
            return;
        }
        FlowSharing.launch(this.scope, AppScope.worker, null, new SelectAudioTrackSuspend(this, trackName, null), 2);
    }

    @Override
    public final ReadOnlyState getCurrentPosition() {
        return this.positionFlow;
    }

    @Override
    public final ReadOnlyState isPlaying() {
        return this.playingStateFlow;
    }

    @Override
    public final void stopPlayback() {
        if (this.released.get()) {
            Log.w("VLCPlayerController", "stopPlayback: Controller is released");
            return;
        }
        try {
            // Captured before clearing, so the P2P session is stopped only if media was active.
            boolean wasActive = this.hasActiveMedia;
            this.currentVideoUrl = "";
            this.hasActiveMedia = false;
            if (wasActive) {
                P2PManager.stopSession("explicit_stop");
            }
            StateRef stateRef = this.loadingState;
            stateRef.getClass();
            stateRef.updateState(null, Boolean.FALSE);
            StateRef stateRef2 = this.playingState;
            stateRef2.getClass();
            stateRef2.updateState(null, Boolean.FALSE);
            StateRef stateRef3 = this.durationState;
            stateRef3.getClass();
            stateRef3.updateState(null, 0L);
            StateRef stateRef4 = this.positionState;
            stateRef4.getClass();
            stateRef4.updateState(null, 0L);
            StateRef stateRef5 = this.bufferedState;
            stateRef5.getClass();
            stateRef5.updateState(null, 0);
            resetPositionTracking();
            // All exposed states are back at their idle defaults before the player itself is
            // stopped on the worker.
            StateRef stateRef6 = this.playbackState;
            stateRef6.getClass();
            stateRef6.updateState(null, IdleState.INSTANCE);
            this.pendingSeeks = 0;
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                FlowSharing.launch(this.scope, AppScope.worker, null, new PlaybackWatchdogCoroutine(this, mediaPlayer, null, 1), 2);
            }
        } catch (Exception e) {
            ErrorLogger.logError("stopPlayback: Error: ", e.getMessage(), "VLCPlayerController", e);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
        }
    }

    @Override
    public final void setFlag(boolean enabled) {
    }

    @Override
    public final void playDirectly(long startPositionMs, boolean isStreaming, String url) {
        url.getClass();
        if (this.released.get()) {
            Log.w("VLCPlayerController", "playDirectly: Controller is released");
            return;
        }
        // The generation is bumped before any work, and the new value goes to PrepareMediaTask.
        this.playbackGeneration++;
        int generation = this.playbackGeneration;
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            // A fresh player with its listener replaces the current one. The old player is
            // released afterwards on the worker.
            MediaPlayer mediaPlayer2 = new MediaPlayer(Objects.requireNonNull(this.libVlc));
            this.mediaPlayer = mediaPlayer2;
            setupPlayerListener(mediaPlayer2);
            FlowSharing.launch(this.scope, AppScope.worker, null, new ReleaseOldPlayerTask(mediaPlayer, null), 2);
            Media media = this.media;
            // The previous Media is released before the replacement is built.
            if (media != null) {
                media.release();
            }
            Media media2 = new Media(Objects.requireNonNull(this.libVlc), Uri.parse(url));
            media2.addOption(":network-caching=10000");
            media2.addOption(":http-reconnect=true");
            media2.addOption(":http-user-agent=".concat(Locales.userAgent()));
            // The start time is given in seconds. For example, 90500 ms gives ":start-time=90.5".
            // Zero and negative offsets add no option.
            if (startPositionMs > 0) {
                media2.addOption(":start-time=" + (startPositionMs / 1000.0d));
            }
            this.media = media2;
            VLCVideoLayout layout = this.videoLayout;
            FlowSharing.launch(this.scope, AppScope.worker, null, new PrepareMediaTask(this, generation, mediaPlayer2, media2, layout, null), 2);
            updatePlaybackState(new SubtitleTrackChanged(20));
        } catch (Exception e) {
            ErrorLogger.logError("playDirectly error: ", e.getMessage(), "VLCPlayerController", e);
            StateRef stateRef = this.playbackState;
            String localizedMessage = e.getLocalizedMessage();
            if (localizedMessage == null) {
                localizedMessage = "Playback Error";
            }
            ErrorState errorState = new ErrorState(localizedMessage);
            stateRef.getClass();
            stateRef.updateState(null, errorState);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
        }
    }

    @Override
    public final void selectSubtitle(String trackName) {
        if (this.released.get()) {
            return;
        }
        FlowSharing.launch(this.scope, AppScope.worker, null, new SelectSubtitleTrackSuspend(this, trackName, null), 2);
    }

    @Override
    public final void launchControllerJob() {
        if (this.released.get()) {
            return;
        }
        FlowSharing.launch(this.scope, AppScope.worker, null, new PlayerControllerJob(this, null, 1), 2);
    }

    @Override
    public final ReadOnlyState isLoading() {
        return this.loadingStateFlow;
    }

    @Override
    public final void rewind() {
        try {
            // Steps back 10 s, clamped at 0. For example, position 4000 gives -6000, which becomes
            // 0.
            long target = ((Number) this.positionState.getValue()).longValue() - 10000;
            seekTo(target >= 0 ? target : 0L);
        } catch (Exception e) {
            ErrorLogger.logError("rewind: Error: ", e.getMessage(), "VLCPlayerController", e);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
        }
    }

    @Override
    public final void forward() {
        try {
            long position = ((Number) this.positionState.getValue()).longValue();
            long duration = ((Number) this.durationState.getValue()).longValue();
            long target = 10000 + position;
            // Steps forward 10 s, clamped at the duration. For example, 55000 with duration 60000
            // gives 60000. While the duration is still 0, the target becomes 0.
            if (target > duration) {
                target = duration;
            }
            seekTo(target);
        } catch (Exception e) {
            ErrorLogger.logError("forward: Error: ", e.getMessage(), "VLCPlayerController", e);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
        }
    }

    @Override
    public final void toggleSubtitles() {
        if (this.released.get()) {
            return;
        }
        FlowSharing.launch(this.scope, AppScope.worker, null, new LiveTvSubtitleToggle(this, null), 2);
    }

    @Override
    public final void release() {
        // Only the first caller gets past here; repeated or concurrent calls return at once.
        if (!this.released.compareAndSet(false, true)) {
            return;
        }
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            LibVLC libVLC = this.libVlc;
            Media media = this.media;
            if (mediaPlayer != null) {
                // Detached first so the old player stops delivering events to this controller.
                mediaPlayer.setEventListener(null);
            }
            // The fields are nulled before the asynchronous release, so other methods see no
            // player. The locally captured references are released on the worker.
            this.mediaPlayer = null;
            this.libVlc = null;
            this.media = null;
            this.videoLayout = null;
            TaskHandle job = this.stateJob;
            if (job != null) {
                job.cancel(null);
            }
            TaskHandle job2 = this.progressJob;
            if (job2 != null) {
                job2.cancel(null);
            }
            P2PManager.stopSession("controller_release");
            FlowSharing.launch(this.scope, AppScope.worker, null, new PlaybackCoroutine(this, media, mediaPlayer, libVLC, null, 19), 2);
        } catch (Exception e) {
            ErrorLogger.logError("release Error: ", e.getMessage(), "VLCPlayerController", e);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
        }
    }

    public final void resumeIfBuffered(MediaPlayer player) {
        // The watchdog starts only when no seek is pending, loading is false and playback is on.
        // Otherwise position tracking is reset.
        if (!this.seekPending && !((Boolean) this.loadingState.getValue()).booleanValue() && ((Boolean) this.playingState.getValue()).booleanValue()) {
            AppScope context = AppScope.worker;
            FlowSharing.launch(this.scope, context, null, new PlaybackWatchdogCoroutine(this, player, null, 0), 2);
        } else {
            resetPositionTracking();
        }
    }

    @Override
    public final void seekTo(long position) {
        if (this.released.get()) {
            return;
        }
        // The target position is published immediately, before the seek coroutine runs on the
        // worker.
        this.seekPending = true;
        StateRef stateRef = this.positionState;
        stateRef.getClass();
        stateRef.updateState(null, Long.valueOf(position));
        FlowSharing.launch(this.scope, AppScope.worker, null, new WatchCoroutine(this, position, null, 1), 2);
    }

    @Override
    public final void setPlaybackSpeed(float speed) {
        if (this.released.get()) {
            return;
        }
        FlowSharing.launch(this.scope, AppScope.worker, null, new SetPlaybackSpeedAction(this, speed, null), 2);
    }

    public final List getAvailableAudioTracks() {
        ArrayList arrayList = new ArrayList();
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                try {
                    // Track type 0 is libVLC's audio type.
                    IMedia.Track[] tracks = mediaPlayer.getTracks(0);
                    if (tracks != null) {
                        for (IMedia.Track track : tracks) {
                            String str = track.name;
                            // An unnamed track is listed by id, for example "Audio track 3".
                            if (str == null) {
                                str = "Audio track " + track.id;
                            }
                            arrayList.add(str);
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                    FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
                }
            }
            arrayList.size();
        } catch (Exception e2) {
            ErrorLogger.logError("getAvailableAudioTracks: Error: ", e2.getMessage(), "VLCPlayerController", e2);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e2);
        }
        // Returns an empty list when there is no player or an error occurs, never null.
        return arrayList;
    }

    public final List getAvailableSubtitles() {
        List list;
        try {
            list = new ArrayList();
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                try {
                    // Track type 2 is libVLC's text (subtitle) type. If this call fails, the inner
                    // catch keeps whatever was already collected.
                    IMedia.Track[] tracks = mediaPlayer.getTracks(2);
                    if (tracks != null) {
                        for (IMedia.Track track : tracks) {
                            CharSequence charSequence = track.name;
                            if (charSequence == null) {
                                charSequence = "Subtitle " + track.id;
                            }
                            // Empty names and the "Disable" entry are left out.
                            if (charSequence.length() > 0 && !charSequence.equals("Disable")) {
                                list.add(charSequence);
                            }
                        }
                    }
                } catch (Exception e) {
                    String message = e.getMessage();
                    new StringBuilder("getAvailableSubtitles: Could not get tracks: ").append(message);
                }
            }
            list.size();
        } catch (Exception e2) {
            ErrorLogger.logError("getAvailableSubtitles: Error: ", e2.getMessage(), "VLCPlayerController", e2);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e2);
            // On an outer failure the partial list is dropped and the shared empty list is
            // returned.
            list = DefinitionOptions.EMPTY;
        }
        return list;
    }

    public final void resetPositionTracking() {
        this.lastRequestedPosition = -1L;
        this.lastRequestedDuration = -1L;
    }

    public final void setupPlayerListener(MediaPlayer mediaPlayer) {
        try {
            mediaPlayer.setEventListener(new TaskDispatcher2(21, this, mediaPlayer));
        } catch (Exception e) {
            ErrorLogger.logError("setupPlayerListener: Error: ", e.getMessage(), "VLCPlayerController", e);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
        }
    }

    /**
     * The update is applied to the current state only when it is an ElementStyle. Any other state,
     * such as idle or error, is replaced by one built from a new ElementStyle. Under contention
     * the update can run more than once, so it must not have side effects.
     */
    public final void updatePlaybackState(Function1 update) {
        StateRef stateRef = this.playbackState;
        // Retries until the compare-and-set wins against concurrent updates
        while (true) {
            Object value = stateRef.getValue();
            PlaybackState state = (PlaybackState) value;
            if (!(state instanceof ElementStyle)) {
                state = new ElementStyle();
            }
            if (stateRef.compareAndSet(value, (PlaybackState) update.invoke(state))) {
                return;
            }
        }
    }
}
