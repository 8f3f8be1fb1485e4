/*
 * Drives video playback through a LibVLC engine and MediaPlayer. It exposes loading, playing,
 * duration, position, buffer and overall state as read-only StateFlows, and ended events as a
 * SharedFlow. The constructor creates the engine and a first player; each playDirectly call
 * replaces the player and Media, bumps playbackGeneration, and stops and releases the older player
 * on the IO dispatcher. Most commands return early once released is set and hand their native work
 * to a coroutine on the shared scope. release runs once: it nulls the native fields, cancels the
 * jobs, frees the engine off the main thread and then cancels the scope.
 */
package app.core;

import android.app.Application;
import android.net.Uri;
import android.util.Log;

import com.google.firebase.Firebase;
import com.google.firebase.crashlytics.FirebaseCrashlyticsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.util.VLCVideoLayout;

public final class VLCPlayerController implements FlowSource {
    /**
     * Static, so one channel is shared by every controller; capacity 0 with SUSPEND makes each
     * send wait for a receiver.
     */
    public static final Channel<Object> signalSlot = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
    public final CoroutineScope scope;
    /**
     * Replay 1 with one extra buffer slot and DROP_OLDEST: emitting never suspends, the oldest
     * event is dropped when the buffer is full, and a new collector first receives the latest
     * event.
     */
    public final MutableSharedFlow<PlaybackEndedEvent> playbackEvents;
    public final SharedFlow<PlaybackEndedEvent> playbackEventsFlow;
    /**
     * Starts Idle; failures store an ErrorState, and updatePlaybackState replaces any non-active
     * value with an ActiveState.
     */
    public final MutableStateFlow<PlayerState> playbackState;
    public final StateFlow<PlayerState> playbackStateFlow;
    /**
     * Published through getFrozenFlow; cleared by retryPlayback and stopPlayback.
     */
    public final MutableStateFlow<Boolean> loadingState;
    public final StateFlow<Boolean> loadingStateFlow;
    public final MutableStateFlow<Boolean> playingState;
    public final StateFlow<Boolean> playingStateFlow;
    /**
     * Milliseconds; 0 means unknown, which fastForward treats as no upper clamp.
     */
    public final MutableStateFlow<Long> durationState;
    public final StateFlow<Long> durationFlow;
    public final MutableStateFlow<Integer> bufferedState;
    public final StateFlow<Integer> bufferedFlow;
    /**
     * Set at once by seekTo, before the player has actually seeked; rewind and fastForward use it
     * as the base for their 10 s steps.
     */
    public final MutableStateFlow<Long> positionState;
    public final StateFlow<Long> positionFlow;
    /**
     * Set in the constructor and nulled by release. If it is null, playDirectly's requireNonNull
     * throws, and its catch turns that into an ErrorState.
     */
    public LibVLC libVlc;
    public MediaPlayer mediaPlayer;
    /**
     * The Media given to the current player; playDirectly releases the previous one when it builds
     * a new one.
     */
    public Media media;
    /**
     * Read by playDirectly when it launches playback; nulled on release.
     */
    public VLCVideoLayout videoLayout;
    public ScaleMode scaleMode;
    /**
     * Empty means there is nothing to retry; cleared by stopPlayback, and by retryPlayback before
     * it replays.
     */
    public String currentVideoUrl;
    /** The playback session's id (playVideo's videoId), sent with the ended event. */
    public String subtitleUrl;
    public boolean isRetrying;
    public boolean shouldAutoStart;
    /**
     * Incremented at the start of each playDirectly call; the value read right after the increment
     * is handed to the playback coroutine.
     */
    public volatile int playbackGeneration;
    public Job progressJob;
    public Job stateJob;
    /**
     * Flips to true only once, in release.
     */
    public final AtomicBoolean released;
    public boolean wasStarted;
    /**
     * Set by seekTo; while it is true, resumeIfBuffered only resets position tracking.
     */
    public boolean seekPending;
    /**
     * Reset to 0 by stopPlayback.
     */
    public int pendingSeeks;
    public boolean isLiveStream;
    /**
     * -1 means nothing has been recorded; resetPositionTracking sets both of these back to -1.
     */
    public long lastRequestedPosition;
    public long lastRequestedDuration;
    public String lastUrl;

    /**
     * The flows are built first, so they exist even when engine creation fails below.
     */
    public VLCPlayerController(Application application, CoroutineScope scope) {
        this.scope = scope;
        this.currentVideoUrl = "";
        this.subtitleUrl = "";
        this.shouldAutoStart = true;
        this.lastRequestedPosition = -1L;
        this.lastRequestedDuration = -1L;
        this.released = new AtomicBoolean(false);
        this.scaleMode = ScaleMode.FIT;
        this.playbackEvents = SharedFlowKt.MutableSharedFlow(1, 1, BufferOverflow.DROP_OLDEST);
        this.playbackEventsFlow = FlowKt.asSharedFlow(this.playbackEvents);
        this.playbackState = StateFlowKt.MutableStateFlow(IdleState.INSTANCE);
        this.playbackStateFlow = FlowKt.asStateFlow(this.playbackState);
        this.loadingState = StateFlowKt.MutableStateFlow(false);
        this.loadingStateFlow = FlowKt.asStateFlow(this.loadingState);
        this.playingState = StateFlowKt.MutableStateFlow(false);
        this.playingStateFlow = FlowKt.asStateFlow(this.playingState);
        this.durationState = StateFlowKt.MutableStateFlow(0L);
        this.durationFlow = FlowKt.asStateFlow(this.durationState);
        this.bufferedState = StateFlowKt.MutableStateFlow(0);
        this.bufferedFlow = FlowKt.asStateFlow(this.bufferedState);
        this.positionState = StateFlowKt.MutableStateFlow(0L);
        this.positionFlow = FlowKt.asStateFlow(this.positionState);
        System.identityHashCode(this);
        try {
            if (this.libVlc == null) {
                ArrayList arrayList = new ArrayList();
                arrayList.add("--verbose=0");
                arrayList.add("--http-reconnect");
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
            Log.e("VLCPlayerController", "initializeLibVLC: Error: " + e.getMessage(), e);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
        }
    }

    @Override
    public final void onStop() {
        if (this.released.get()) {
            return;
        }
        // The P2P session is stopped only for a live stream. The surface is released on the
        // worker.
        if (this.isLiveStream) {
            P2PManager.INSTANCE.stopSession("vlc_controller_stop");
        }
        // A stream is stopped, anything else paused (PlayerCommandContinuation 0).
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PlayerCommandContinuation(this, mediaPlayer, null, 0));
        }
    }

    @Override
    public final void playVideo(long startPositionMs, String url, String subtitleUrl, String extraInfo, boolean isStreaming) {
        // Throws NullPointerException for a null url; the next line does the same for a null
        // subtitleUrl.
        url.getClass();
        subtitleUrl.getClass();
        // An empty subtitleUrl keeps the stored one, so a call without subtitles does not clear
        // it.
        if (subtitleUrl.length() > 0) {
            this.subtitleUrl = subtitleUrl;
        }
        // These crash-report entries are written even when the controller is released and the call
        // then returns.
        FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).setCustomKey("vlc_is_streaming", isStreaming);
        FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).log("VLC playVideo: isStreaming=" + isStreaming);
        if (this.released.get()) {
            Log.w("VLCPlayerController", "playVideo: Controller is released");
            return;
        }
        // Playback setup runs in PlayVideoAction on the scope's own dispatcher, not on IO.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new PlayVideoAction(this, url, isStreaming, startPositionMs).run(c));
    }

    @Override
    public final SharedFlow<PlaybackEndedEvent> getEvents() {
        return this.playbackEventsFlow;
    }

    @Override
    public final void retryPlayback() {
        if (this.released.get()) {
            return;
        }
        try {
            if (this.currentVideoUrl.length() == 0) {
                Log.w("VLCPlayerController", "retryPlayback: currentVideoUrl is empty, nothing to retry");
                return;
            }
            // Loading, the retry flag and position tracking are reset before the replay.
            MutableStateFlow<Boolean> stateRef = this.loadingState;
            stateRef.getClass();
            stateRef.setValue(Boolean.FALSE);
            this.isRetrying = false;
            resetPositionTracking();
            // The URL, live flag and subtitle are captured first because currentVideoUrl is
            // cleared before the replay call.
            String url = this.currentVideoUrl;
            boolean wasLiveStream = this.isLiveStream;
            String subtitle = this.subtitleUrl;
            this.currentVideoUrl = "";
            // Replays from position 0 rather than the last position, with no extra info.
            playVideo(0L, url, subtitle, null, wasLiveStream);
        } catch (Exception e) {
            Log.e("VLCPlayerController", "retryPlayback: Error: " + e.getMessage(), e);
            String text = "Retry failed: " + e.getLocalizedMessage();
            MutableStateFlow<PlayerState> stateRef2 = this.playbackState;
            stateRef2.getClass();
            stateRef2.setValue(new ErrorState(text));
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
        }
    }

    @Override
    public final StateFlow<PlayerState> getPlaybackState() {
        return this.playbackStateFlow;
    }

    @Override
    public final void togglePlayPause() {
        if (this.released.get()) {
            return;
        }
        MediaPlayer mediaPlayer = this.mediaPlayer;
        // Without a player there is nothing to toggle, so the call is ignored.
        if (mediaPlayer == null) {
            return;
        }
        try {
            // Playing pauses (a stream stops), anything else plays (PlayerCommandContinuation 0, 1).
            int command = mediaPlayer.isPlaying() ? 0 : 1;
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayerCommandContinuation(this, mediaPlayer, null, command));
        } catch (Exception e) {
            Log.e("VLCPlayerController", "togglePlayPause: Error: " + e.getMessage(), e);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
        }
    }

    @Override
    public final void setScaleMode(ScaleMode scaleMode) {
        scaleMode.getClass();
        this.scaleMode = scaleMode;
        // The scale is stored at once and applied on the main dispatcher. The released check is
        // repeated there because release can run between the call and the coroutine.
        BuildersKt.launch(this.scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, c) -> {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null && !this.released.get()) {
                mediaPlayer.setVideoScale(VideoScaleMapper.toVideoScale(scaleMode));
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public final StateFlow<Integer> getBufferedPercentage() {
        return this.bufferedFlow;
    }

    @Override
    public final StateFlow<Long> getDuration() {
        return this.durationFlow;
    }

    @Override
    public final void selectAudioTrack(String trackName) {
        if (this.released.get()) {
            return;
        }
        // Selecting a track by name runs on IO in SelectAudioTrackSuspend.
        BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> new SelectAudioTrackSuspend(this, trackName).run(c));
    }

    @Override
    public final StateFlow<Long> getPosition() {
        return this.positionFlow;
    }

    @Override
    public final StateFlow<Boolean> isPlaying() {
        return this.playingStateFlow;
    }

    @Override
    public final void stopPlayback() {
        if (this.released.get()) {
            Log.w("VLCPlayerController", "stopPlayback: Controller is released");
            return;
        }
        try {
            // Captured before clearing, so the P2P session is stopped only for a live stream.
            boolean wasLiveStream = this.isLiveStream;
            this.currentVideoUrl = "";
            this.isLiveStream = false;
            if (wasLiveStream) {
                P2PManager.INSTANCE.stopSession("explicit_stop");
            }
            // The flows return to their initial values: not loading, not playing, zero duration,
            // position and buffer, and then Idle.
            this.loadingState.setValue(Boolean.FALSE);
            this.playingState.setValue(Boolean.FALSE);
            this.durationState.setValue(0L);
            this.positionState.setValue(0L);
            this.bufferedState.setValue(0);
            resetPositionTracking();
            this.playbackState.setValue(IdleState.INSTANCE);
            this.pendingSeeks = 0;
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                // The player is stopped off the main thread by PlaybackWatchdogCoroutine mode 1,
                // while the flows above already show Idle.
                BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> new PlaybackWatchdogCoroutine(this, mediaPlayer, 1).run(c));
            }
        } catch (Exception e) {
            Log.e("VLCPlayerController", "stopPlayback: Error: " + e.getMessage(), e);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
        }
    }

    @Override
    public final void setP2PEnabled(boolean enabled) {
    }

    @Override
    public final void playDirectly(long startPositionMs, boolean isStreaming, String url) {
        url.getClass();
        if (this.released.get()) {
            Log.w("VLCPlayerController", "playDirectly: Controller is released");
            return;
        }
        this.playbackGeneration++;
        // The generation is read into a local right after the increment, so the launched coroutine
        // keeps this call's value even if a later call bumps the field.
        int generation = this.playbackGeneration;
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            // The new player is created and given a listener before the old one is torn down, so
            // the field never holds the player being released.
            MediaPlayer mediaPlayer2 = new MediaPlayer(Objects.requireNonNull(this.libVlc));
            this.mediaPlayer = mediaPlayer2;
            setupPlayerListener(mediaPlayer2);
            BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> {
                // The old player's listener is removed first, so stopping it does not deliver
                // events to this controller.
                if (mediaPlayer != null) {
                    mediaPlayer.setEventListener(null);
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
                return Unit.INSTANCE;
            });
            Media media = this.media;
            if (media != null) {
                // The previous Media is released synchronously on the calling thread, unlike the
                // player.
                media.release();
            }
            Media media2 = new Media(Objects.requireNonNull(this.libVlc), Uri.parse(url));
            media2.addOption(":network-caching=10000");
            media2.addOption(":http-reconnect=true");
            // The user agent comes from ApiEndpoint and is sent with this media's HTTP requests.
            media2.addOption(":http-user-agent=".concat(ApiEndpoint.userAgent()));
            // start-time is in seconds: 90500 ms becomes :start-time=90.5. A zero or negative
            // position adds no option, so playback starts at the beginning.
            if (startPositionMs > 0) {
                media2.addOption(":start-time=" + (startPositionMs / 1000.0d));
            }
            this.media = media2;
            // Captured now, because release can null the field before the coroutine runs.
            VLCVideoLayout layout = this.videoLayout;
            BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> MediaPlaybackCoroutineKt.mediaPlaybackCoroutine(this, generation, mediaPlayer2, media2, layout, c));
            // Buffering is shown at once; from Idle or Error, a fresh ActiveState is created
            // first.
            updatePlaybackState(state -> state.withBuffering(true));
        } catch (Exception e) {
            Log.e("VLCPlayerController", "playDirectly error: " + e.getMessage(), e);
            MutableStateFlow<PlayerState> stateRef = this.playbackState;
            String localizedMessage = e.getLocalizedMessage();
            // An exception without a message shows Playback Error.
            if (localizedMessage == null) {
                localizedMessage = "Playback Error";
            }
            ErrorState errorState = new ErrorState(localizedMessage);
            stateRef.getClass();
            stateRef.setValue(errorState);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
        }
    }

    @Override
    public final void selectSubtitle(String trackName) {
        if (this.released.get()) {
            return;
        }
        BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> new SelectSubtitleTrackSuspend(this, trackName).run(c));
    }

    @Override
    public final void onRestart() {
        if (this.released.get()) {
            return;
        }
        // Restart work runs on IO in PlayerControllerJob.
        BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> new PlayerControllerJob(this).onRestart(c));
    }

    @Override
    public final StateFlow<Boolean> getFrozenFlow() {
        return this.loadingStateFlow;
    }

    @Override
    public final void rewind() {
        try {
            // Steps back 10 s, clamped at 0: position 4000 gives -6000, so the seek goes to 0.
            // seekTo itself returns early if the controller is released.
            long target = ((Number) this.positionState.getValue()).longValue() - 10000;
            seekTo(target >= 0 ? target : 0L);
        } catch (Exception e) {
            Log.e("VLCPlayerController", "rewind: Error: " + e.getMessage(), e);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
        }
    }

    @Override
    public final void fastForward() {
        try {
            long position = ((Number) this.positionState.getValue()).longValue();
            long duration = ((Number) this.durationState.getValue()).longValue();
            long target = 10000 + position;
            // Steps forward 10 s, clamped at the duration. For example, 55000 with duration 60000
            // gives 60000. While the duration is still 0 or unknown, no clamp is applied.
            if (duration > 0 && target > duration) {
                target = duration;
            }
            seekTo(target);
        } catch (Exception e) {
            Log.e("VLCPlayerController", "forward: Error: " + e.getMessage(), e);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
        }
    }

    @Override
    public final void toggleLiveTvSubtitle() {
        if (this.released.get()) {
            return;
        }
        BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new LiveTvSubtitleToggle(this, null));
    }

    @Override
    public final void release() {
        // Only the first caller gets past the compare-and-set; later calls return at once.
        if (!this.released.compareAndSet(false, true)) {
            return;
        }
        try {
            // The native objects are read into locals before the fields are nulled. Other methods
            // then see null, while the background cleanup can still reach the objects.
            MediaPlayer mediaPlayer = this.mediaPlayer;
            LibVLC libVLC = this.libVlc;
            Media media = this.media;
            if (mediaPlayer != null) {
                // The listener is detached first, so no player events arrive during teardown.
                mediaPlayer.setEventListener(null);
            }
            this.mediaPlayer = null;
            this.libVlc = null;
            this.media = null;
            this.videoLayout = null;
            // Both jobs, if started, are cancelled before the native cleanup is queued.
            Job job = this.stateJob;
            if (job != null) {
                job.cancel((CancellationException) null);
            }
            Job job2 = this.progressJob;
            if (job2 != null) {
                job2.cancel((CancellationException) null);
            }
            P2PManager.INSTANCE.stopSession("controller_release");
            // The captured player, media and engine are released off the main thread; the scope
            // ends with them.
            BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> {
                // Release order is player, then media, then engine, each only if present.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
                if (media != null) {
                    media.release();
                }
                if (libVLC != null) {
                    libVLC.release();
                }
                // This cancels the very scope the coroutine runs in, so it is the last step.
                kotlinx.coroutines.CoroutineScopeKt.cancel(this.scope, null);
                return Unit.INSTANCE;
            });
        } catch (Exception e) {
            Log.e("VLCPlayerController", "release Error: " + e.getMessage(), e);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
        }
    }

    public final void resumeIfBuffered(MediaPlayer player) {
        // Watching resumes only when no seek is pending, loading is off and the player is playing.
        // For example, right after seekTo, seekPending is true, so tracking is reset instead.
        if (!this.seekPending && !((Boolean) this.loadingState.getValue()).booleanValue() && ((Boolean) this.playingState.getValue()).booleanValue()) {
            BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> new PlaybackWatchdogCoroutine(this, player, 0).run(c));
        } else {
            resetPositionTracking();
        }
    }

    @Override
    public final void seekTo(long position) {
        if (this.released.get()) {
            return;
        }
        // The position flow is updated before the seek runs, so the UI shows the target at once
        // and further rewind or fastForward steps build on it.
        this.seekPending = true;
        MutableStateFlow<Long> stateRef = this.positionState;
        stateRef.getClass();
        stateRef.setValue(Long.valueOf(position));
        // The seek itself runs on IO in WatchCoroutine mode 1.
        BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new WatchCoroutine(this, position, null, 1));
    }

    @Override
    public final void setPlaybackSpeed(float speed) {
        if (this.released.get()) {
            return;
        }
        // The speed is applied on IO by SetPlaybackSpeedAction.
        BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SetPlaybackSpeedAction(this, speed, null));
    }

    public final List<String> getAvailableAudioTracks() {
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            // With no player, the returned list is empty.
            if (mediaPlayer != null) {
                try {
                    IMedia.Track[] tracks = mediaPlayer.getTracks(IMedia.Track.Type.Audio);
                    if (tracks != null) {
                        for (IMedia.Track track : tracks) {
                            String str = track.name;
                            if (str == null) {
                                // An unnamed track is labelled from its id, for example Audio
                                // track 2.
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
            Log.e("VLCPlayerController", "getAvailableAudioTracks: Error: " + e2.getMessage(), e2);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e2);
        }
        return arrayList;
    }

    public final List<String> getAvailableSubtitles() {
        List<String> list;
        try {
            list = new ArrayList();
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                try {
                    // If this call fails, the inner catch keeps whatever was already collected.
                    IMedia.Track[] tracks = mediaPlayer.getTracks(IMedia.Track.Type.Text);
                    if (tracks != null) {
                        for (IMedia.Track track : tracks) {
                            String charSequence = track.name;
                            if (charSequence == null) {
                                charSequence = "Subtitle " + track.id;
                            }
                            // Empty names and the Disable entry are left out. For example, tracks
                            // Disable, English and an unnamed one with id 3 give English and
                            // Subtitle 3.
                            if (charSequence.length() > 0 && !charSequence.equals("Disable")) {
                                list.add(charSequence);
                            }
                        }
                    }
                } catch (Exception e) {
                    String message = e.getMessage();
                    Log.w("VLCPlayerController", "getAvailableSubtitles: Could not get tracks: " + message, e);
                    FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
                }
            }
            list.size();
        } catch (Exception e2) {
            Log.e("VLCPlayerController", "getAvailableSubtitles: Error: " + e2.getMessage(), e2);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e2);
            // On an outer failure, an immutable empty list is returned instead of any partial one.
            list = CollectionsKt.emptyList();
        }
        return list;
    }

    public final void resetPositionTracking() {
        this.lastRequestedPosition = -1L;
        this.lastRequestedDuration = -1L;
    }

    public final void setupPlayerListener(MediaPlayer mediaPlayer) {
        try {
            // Each player gets its own listener bound to it; if this fails, the error is logged
            // and the player is left without a listener.
            mediaPlayer.setEventListener(new VlcEventListener(this, mediaPlayer));
        } catch (Exception e) {
            Log.e("VLCPlayerController", "setupPlayerListener: Error: " + e.getMessage(), e);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
        }
    }

    /**
     * The update is applied to the current state only when it is an ActiveState. Any other state,
     * such as idle or error, is replaced by one built from a new ActiveState. Under contention
     * the update can run more than once, so it must not have side effects.
     */
    public final void updatePlaybackState(Function1<ActiveState, ActiveState> update) {
        MutableStateFlow<PlayerState> stateRef = this.playbackState;
        // Retries until the compare-and-set wins against concurrent updates
        while (true) {
            PlayerState value = stateRef.getValue();
            PlayerState state = value;
            if (!(state instanceof ActiveState)) {
                state = new ActiveState();
            }
            // The update is computed from the value just read; if another thread changed the state
            // in the meantime, the set fails and the loop reads the state again.
            if (stateRef.compareAndSet(value, update.invoke((ActiveState) state))) {
                return;
            }
        }
    }
}
