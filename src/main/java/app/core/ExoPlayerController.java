/*
 * Drives a single ExoPlayer for one piece of content at a time and exposes its state as Kotlin
 * flows that callers observe. Play requests split into two paths: progressive URLs go straight to
 * playDirectly, while streams go through prepareStream and the pending source and session objects,
 * and may be paired with a StreamMonitor telemetry session. Commands that start or stop playback
 * bump requestCounter, and onStop and stopPlayback hand that count to the coroutine they launch.
 * Failures feed scheduleRetry, and manual recovery goes through retryPlayback. Once release() sets
 * the released flag, most commands return early.
 */
package app.core;

import android.app.Application;
import android.os.SystemClock;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Log;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.google.firebase.Firebase;
import com.google.firebase.crashlytics.FirebaseCrashlyticsKt;

import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import okhttp3.OkHttpClient;

public final class ExoPlayerController implements FlowSource {
    public final Application application;
    public final CoroutineScope scope;
    public final BufferAllocator allocator;
    public final ExoPlayer player;
    public final MediaInfo mediaInfo;
    /**
     * Set only by release() and never cleared, so a released controller cannot be reused.
     */
    public boolean released;
    /**
     * Incremented once for each retry that scheduleRetry actually launches, not for each call to
     * it, and reset to 0 only by stopPlayback.
     */
    public int retryCount;
    /**
     * Identity of the content whose pending state and monitor are current. playVideo compares
     * against it to decide whether to tear that state down. onStop, stopPlayback and release clear
     * it to "", so the next non-empty id counts as new content.
     */
    public String currentVideoId;
    /**
     * URL most recently handed to playback. An empty value means there is nothing to retry, and
     * both retryPlayback and scheduleRetry stop there.
     */
    public String currentVideoUrl;
    /**
     * Unlike currentVideoId, this is not cleared on stop or release. It changes only when
     * playVideo receives a non-empty id, so the retry paths can still find the last content after
     * onStop.
     */
    public String lastVideoId;
    /**
     * Chooses the stream path or the direct path in onStop, onRestart and retryPlayback.
     * stopPlayback resets it to false.
     */
    public boolean isStreaming;
    /**
     * pendingSource, pendingSession and pendingPlayback are always cleared together: on new
     * content, in stopPlayback and in release.
     */
    public PendingSource pendingSource;
    public PendingSession pendingSession;
    public PendingPlayback pendingPlayback;
    /**
     * At most one monitor is held. startP2pSession returns early while one exists, so callers must
     * stop the old monitor before starting a new one.
     */
    public StreamMonitor p2pSession;
    /**
     * Cancelled and set to null by both stopPlayback and release.
     */
    public Job playbackJob;
    /**
     * Incremented by onStop, playVideo, retryPlayback and stopPlayback. The value returned after
     * the increment is captured as a generation by onStop and stopPlayback.
     */
    public final AtomicInteger requestCounter;
    /**
     * Base client with 15-second connect and read timeouts. playDirectly derives a per-source
     * client from it.
     */
    public final OkHttpClient httpClientConfig;
    /**
     * Supplies the device id and model that go into each StreamParams.
     */
    public final DeviceInfo3 sessionInfo;
    public final P2pSettings p2pSettings;
    /**
     * At most one retry job is active at a time. scheduleRetry skips launching while this job is
     * active, and cancelRetry cancels it and sets it to null.
     */
    public Job retryJob;
    /** How long an automatic retry waits before it replays the source. */
    public final long retryDelayMs = 3000L;
    public Job stallJob;
    public final long stallThresholdMs;
    /**
     * All three fields use -1 as the unset marker. The constructor and resetStallTracking write
     * the same three values.
     */
    public final ThrottleTimer stallTracker;
    /**
     * Holds a replay of 1 plus 1 extra buffer slot, with DROP_OLDEST, so emitting never suspends.
     * If events A, B and C are emitted with no collector present, a collector that subscribes
     * afterwards replays only C.
     */
    public final MutableSharedFlow<PlaybackEndedEvent> commandChannel;
    public final SharedFlow<PlaybackEndedEvent> eventFlow;
    /**
     * Each ...Value field is the writable holder and its ...Flow twin is the read-only view that
     * the getters return. State changes are written to the Value side, and playbackStateValue is
     * changed through updateState when the change builds on an ActiveState.
     */
    public final StateFlow<PlayerState> playbackStateFlow;
    public final MutableStateFlow<PlayerState> playbackStateValue;
    public final StateFlow<Boolean> frozenFlow;
    public final MutableStateFlow<Boolean> frozenValue;
    public final StateFlow<Boolean> playingFlow;
    public final MutableStateFlow<Boolean> playingValue;
    public final StateFlow<Long> durationFlow;
    public final MutableStateFlow<Long> durationValue;
    public final StateFlow<Integer> bufferedPercentFlow;
    public final MutableStateFlow<Integer> bufferedPercentValue;
    public final StateFlow<Long> positionFlow;
    public final MutableStateFlow<Long> positionValue;

    /**
     * The listener is attached last, after every flow and field has been assigned, so a callback
     * that runs during or right after construction finds them set.
     */
    public ExoPlayerController(Application application, CoroutineScope scope) {
        this.application = application;
        this.scope = scope;
        // The callback is a Kotlin function type, so the lambda must return Unit. It only logs
        // each quality-mode change together with its reason.
        this.allocator = new BufferAllocator((mode, reason) -> {
            Log.i("ExoPlayerController", "quality mode " + mode + " (" + reason + ")");
            return kotlin.Unit.INSTANCE;
        });
        // What a quality mode changes in the buffering is not in the tree: the default load
        // control buffers for every mode.
        DefaultLoadControl loadControl = new DefaultLoadControl();
        // Mode 1 is the library's "on" extension mode: extension renderers are added, ranked after
        // the built-in ones. Decoder fallback lets the player try another decoder when the first
        // one fails to initialise.
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(application)
                .setExtensionRendererMode(1)
                .setEnableDecoderFallback(true);
        this.player = new ExoPlayer.Builder(application)
                .setRenderersFactory(renderersFactory)
                .setLoadControl(loadControl)
                .build();
        this.mediaInfo = new MediaInfo();
        this.currentVideoUrl = "";
        this.lastVideoId = "";
        this.requestCounter = new AtomicInteger();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15L, TimeUnit.SECONDS);
        builder.readTimeout(15L, TimeUnit.SECONDS);
        this.httpClientConfig = builder.build();
        this.sessionInfo = new DeviceInfo3(application);
        this.p2pSettings = P2pSettings.DEFAULT;
        this.currentVideoId = "";
        this.stallThresholdMs = 1500L;
        // -1 marks each tracker field as unset; resetStallTracking restores the same values.
        ThrottleTimer tracker = new ThrottleTimer();
        tracker.lastFirst = -1L;
        tracker.lastSecond = -1L;
        tracker.lastTime = -1L;
        this.stallTracker = tracker;
        // The arguments are replay 1, extra buffer capacity 1, and drop the oldest event on
        // overflow.
        this.commandChannel = SharedFlowKt.MutableSharedFlow(1, 1, BufferOverflow.DROP_OLDEST);
        this.eventFlow = FlowKt.asSharedFlow(this.commandChannel);
        // The initial value is IdleState. updateState replaces any state that is not an
        // ActiveState with a fresh ActiveState before applying a change.
        this.playbackStateValue = StateFlowKt.MutableStateFlow(IdleState.INSTANCE);
        this.playbackStateFlow = FlowKt.asStateFlow(this.playbackStateValue);
        this.frozenValue = StateFlowKt.MutableStateFlow(false);
        this.frozenFlow = FlowKt.asStateFlow(this.frozenValue);
        this.playingValue = StateFlowKt.MutableStateFlow(false);
        this.playingFlow = FlowKt.asStateFlow(this.playingValue);
        this.durationValue = StateFlowKt.MutableStateFlow(0L);
        this.durationFlow = FlowKt.asStateFlow(this.durationValue);
        this.bufferedPercentValue = StateFlowKt.MutableStateFlow(0);
        this.bufferedPercentFlow = FlowKt.asStateFlow(this.bufferedPercentValue);
        this.positionValue = StateFlowKt.MutableStateFlow(0L);
        this.positionFlow = FlowKt.asStateFlow(this.positionValue);
        this.player.addListener(new PlayerEventListener(this));
    }

    /**
     * Stops activity without clearing the loaded source. A direct source is paused, so onRestart
     * can resume it with play(). A stream instead has its shared P2PManager session stopped and a
     * PlayerProgressJob launched with the generation taken here, and it is not paused by this
     * method.
     */
    @Override // app.core.FlowSource
    public final void onStop() {
        Log.i("ExoPlayerController", "onStop: currentIsStreaming=" + this.isStreaming);
        if (this.released) {
            Log.w("ExoPlayerController", "onStop: Controller is released");
            return;
        }
        // Taken before any teardown, so the job launched below carries the count for this stop
        // request.
        int generation = this.requestCounter.incrementAndGet();
        cancelRetry();
        stopP2pSession();
        // Clearing the id means the next playVideo call with any non-empty id runs the full
        // new-content teardown, even for the same content.
        this.currentVideoId = "";
        if (this.isStreaming) {
            P2PManager.INSTANCE.stopSession("exo_controller_stop");
        }
        if (this.isStreaming) {
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new PlayerProgressJob(0, this, generation).invokeSuspend(c));
            return;
        }
        try {
            // Pausing keeps the media loaded and the position intact, which is what lets onRestart
            // resume with a plain play().
            this.player.pause();
        } catch (Exception e) {
            Log.e("ExoPlayerController", "onStop Error: " + e.getMessage(), e);
        }
    }

    /**
     * The title is stored before the released check, so it updates even on a released controller.
     * With a non-empty id that differs from currentVideoId, the pending state, retry and monitor
     * are discarded first. A stream may then get a new StreamMonitor. After that, the call either
     * skips as a duplicate or starts the stream or direct path.
     */
    @Override // app.core.FlowSource
    public final void playVideo(long startPositionMs, String videoUrl, String videoId, String title, boolean isStreaming) {
        this.mediaInfo.title = title;
        Log.i("ExoPlayerController", "playVideo: isStreaming=" + isStreaming + ", startPositionMs=" + startPositionMs);
        if (this.released) {
            Log.w("ExoPlayerController", "playVideo: Controller is released, ignoring");
            return;
        }
        this.requestCounter.incrementAndGet();
        // An empty videoId skips this teardown entirely and keeps the current monitor and pending
        // state.
        if (videoId.length() > 0 && !videoId.equals(this.currentVideoId)) {
            this.allocator.reset();
            cancelRetry();
            this.pendingSource = null;
            this.pendingSession = null;
            this.pendingPlayback = null;
            stopP2pSession();
            this.currentVideoId = videoId;
            if (isStreaming) {
                // The monitor is created only when a telemetry URL can be derived and the token is
                // non-empty. Without them, the stream still plays but has no monitor.
                String url = TelemetryEndpoint.toTelemetryUrl("ws://".concat(RemoteConfigHolder.serverAddress()));
                String token = RemoteConfigHolder.authToken();
                if (url != null && token.length() > 0) {
                    String streamId = UUID.randomUUID().toString();
                    DeviceInfo3 deviceInfo3 = this.sessionInfo;
                    StreamMonitor monitor = new StreamMonitor(new StreamParams(streamId, StreamParams.normalizeUrl(videoUrl), title == null ? "" : title, deviceInfo3.deviceId(), deviceInfo3.deviceModel()), this.p2pSettings, url, token);
                    this.p2pSession = monitor;
                    monitor.job = BuildersKt.launch(monitor.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new MonitorTask(monitor).invokeSuspend(c));
                }
            }
        }
        // Duplicate guard. If the same URL is requested while the player is not in STATE_IDLE (1),
        // for example while it is buffering in state 2, the call returns here. After the player
        // drops back to idle, the same URL is loaded again.
        boolean sameUrl = Intrinsics.areEqual(this.currentVideoUrl, videoUrl);
        Player exoPlayer = this.player;
        if (sameUrl && exoPlayer.getPlaybackState() != 1) {
            Log.d("ExoPlayerController", "playVideo: Already playing same URL, skipping");
            return;
        }
        this.currentVideoUrl = videoUrl;
        this.isStreaming = isStreaming;
        if (videoId.length() > 0) {
            this.lastVideoId = videoId;
        }
        // A new load starts with no freeze flag and a fresh stall watchdog.
        this.frozenValue.setValue(false);
        resetStallTracking();
        // While the player is idle, the state is reset to IdleState. Otherwise the existing
        // ActiveState is marked as buffering so the UI shows loading during the swap.
        if (exoPlayer.getPlaybackState() == 1) {
            this.playbackStateValue.setValue(IdleState.INSTANCE);
        } else {
            updateState(state -> state.withBuffering(true));
        }
        try {
            if (isStreaming) {
                Log.d("ExoPlayerController", "playVideo: HLS/P2P stream detected, initializing P2P");
                // Stream loading is launched asynchronously, so this returns before anything is
                // prepared. The state is then flagged as preparing.
                prepareStream(videoUrl, title);
                updateState(state -> state.withPreparing(true));
                return;
            }
            Log.d("ExoPlayerController", "playVideo: Progressive stream detected, playing directly");
            // false selects the progressive factory in playDirectly.
            playDirectly(startPositionMs, false, videoUrl);
        } catch (Exception e) {
            Log.e("ExoPlayerController", "playVideo: Error starting video: " + e.getMessage(), e);
            scheduleRetry("start_failure");
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
        }
    }

    @Override // app.core.FlowSource
    public final SharedFlow<PlaybackEndedEvent> getEvents() {
        return this.eventFlow;
    }

    /**
     * Restarts the current content. If a pending source for lastVideoId exists, it resumes through
     * that source. Otherwise it clears the URL and calls playVideo from position 0. Both steps are
     * needed: with the URL still set and the player not idle, playVideo's duplicate guard would
     * return immediately.
     */
    @Override // app.core.FlowSource
    public final void retryPlayback() {
        Log.i("ExoPlayerController", "retryPlayback");
        if (this.released) {
            Log.w("ExoPlayerController", "retryPlayback: Controller is released");
            return;
        }
        this.requestCounter.incrementAndGet();
        try {
            if (this.currentVideoUrl.length() == 0) {
                Log.w("ExoPlayerController", "retryPlayback: currentVideoUrl is empty, nothing to retry");
                return;
            }
            Boolean bool = Boolean.FALSE;
            this.frozenValue.setValue(bool);
            resetStallTracking();
            String videoUrl = this.currentVideoUrl;
            boolean streaming = this.isStreaming;
            String videoId = this.lastVideoId;
            String title = this.mediaInfo.title;
            PendingSource pendingSource = this.pendingSource;
            if (pendingSource != null) {
                PlaybackRequest playbackRequest = pendingSource.request;
                // The pending source is used only if it belongs to the last requested id;
                // otherwise this falls through to a full replay.
                if (pendingSource.videoId.equals(videoId)) {
                    this.frozenValue.setValue(bool);
                    resetStallTracking();
                    // A resolved source replays from its proxy URL through prepareStream, the same
                    // way onSourceResolved does.
                    if (pendingSource.resolved.get()) {
                        this.currentVideoUrl = playbackRequest.proxyUrl;
                        prepareStream(this.currentVideoUrl, title);
                        return;
                    }
                    // An unresolved source with a session switches to the direct URL and launches
                    // a PlaybackCoroutine for that source and session. With no session, the method
                    // returns without loading anything.
                    PendingSession session = this.pendingSession;
                    if (session != null) {
                        this.currentVideoUrl = playbackRequest.directUrl;
                        if (this.pendingSource == pendingSource) {
                            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new PlaybackCoroutine(18, this, pendingSource, session, null).invokeSuspend(c));
                        }
                        return;
                    }
                    return;
                }
            }
            // Example: after onStop cleared currentVideoId, lastVideoId still holds the old id.
            // playVideo therefore sees the id as new and rebuilds the monitor before loading.
            this.pendingPlayback = null;
            this.currentVideoUrl = "";
            playVideo(0L, videoUrl, videoId, title, streaming);
        } catch (Exception e) {
            Log.e("ExoPlayerController", "retryPlayback: Error: " + e.getMessage(), e);
            scheduleRetry("retry_failure");
        }
    }

    @Override // app.core.FlowSource
    public final StateFlow<PlayerState> getPlaybackState() {
        return this.playbackStateFlow;
    }

    /**
     * Uses three cases. If the player is playing, it pauses and resets freeze and stall tracking.
     * If it is not frozen and not idle (1) or ended (4), it resumes. In every other case it falls
     * back to retryPlayback. For example, pressing the button after the media ended (state 4)
     * reloads it from the start.
     */
    @Override // app.core.FlowSource
    public final void togglePlayPause() {
        if (this.released) {
            Log.w("ExoPlayerController", "togglePlayPause: Controller is released");
            return;
        }
        try {
            Player exoPlayer = this.player;
            int playbackState = exoPlayer.getPlaybackState();
            boolean frozen = ((Boolean) this.frozenValue.getValue()).booleanValue();
            StringBuilder sb = new StringBuilder("togglePlayPause: isPlaying=");
            sb.append(exoPlayer.isPlaying());
            sb.append(", state=");
            sb.append(playbackState);
            sb.append(", frozen=");
            sb.append(frozen);
            Log.d("ExoPlayerController", sb.toString());
            if (exoPlayer.isPlaying()) {
                Log.d("ExoPlayerController", "togglePlayPause: Pausing");
                exoPlayer.pause();
                this.frozenValue.setValue(Boolean.FALSE);
                resetStallTracking();
            } else if (!frozen && playbackState != 1 && playbackState != 4) {
                Log.d("ExoPlayerController", "togglePlayPause: Playing");
                exoPlayer.play();
            } else {
                Log.d("ExoPlayerController", "togglePlayPause: State requires retry/restart, calling retryPlayback");
                retryPlayback();
            }
        } catch (Exception e) {
            Log.e("ExoPlayerController", "togglePlayPause: Error: " + e.getMessage(), e);
        }
    }

    @Override // app.core.FlowSource
    public final void setScaleMode(ScaleMode scaleMode) {
    }

    @Override // app.core.FlowSource
    public final StateFlow<Integer> getBufferedPercentage() {
        return this.bufferedPercentFlow;
    }

    @Override // app.core.FlowSource
    public final StateFlow<Long> getDuration() {
        return this.durationFlow;
    }

    /**
     * Chooses audio from a label. null disables audio. "" restores automatic selection. Any other
     * string is matched against the labels built below; if none matches, it is used as the
     * preferred audio language. Existing audio overrides are cleared first so an earlier choice
     * cannot outlive this one.
     */
    @Override // app.core.FlowSource
    public final void selectAudioTrack(String labelOrLanguage) {
        Player exoPlayer = this.player;
        Log.i("ExoPlayerController", "selectAudioTrack: labelOrLanguage=" + labelOrLanguage);
        if (this.released) {
            return;
        }
        try {
            TrackSelectionParameters.Builder builder = exoPlayer.getTrackSelectionParameters().buildUpon();
            builder.clearOverridesOfType(C.TRACK_TYPE_AUDIO);
            updateState(state -> state.withAudioLabel(labelOrLanguage));
            if (labelOrLanguage == null) {
                Log.d("ExoPlayerController", "selectAudioTrack: Disabling audio");
                builder.setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true);
                exoPlayer.setTrackSelectionParameters(builder.build());
                return;
            }
            if (labelOrLanguage.length() != 0) {
                builder.setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false);
                TrackSelectionOverride trackSelectionOverride = null;
                // The number counts supported audio tracks across all groups, starting at 1.
                // Unsupported tracks do not consume a number.
                int trackNumber = 1;
                outer:
                for (Tracks.Group group : exoPlayer.getCurrentTracks().getGroups()) {
                    if (group.getType() == C.TRACK_TYPE_AUDIO) {
                        int length = group.length;
                        for (int trackIndex = 0; trackIndex < length; trackIndex++) {
                            if (group.isTrackSupported(trackIndex)) {
                                Format trackFormat = group.getTrackFormat(trackIndex);
                                String label = trackFormat.label;
                                String trackLabel;
                                // Label rules: use the format label if it is not blank; otherwise
                                // "Audio track N (lang)"; otherwise "Audio track N". For example,
                                // the first supported track with no label and language "en" is
                                // named "Audio track 1 (en)". The caller's string must equal this
                                // exactly to get an override.
                                if (label != null && !StringsKt.isBlank(label)) {
                                    trackLabel = trackFormat.label;
                                } else {
                                    String language = trackFormat.language;
                                    if (language != null && !StringsKt.isBlank(language)) {
                                        trackLabel = "Audio track " + trackNumber + " (" + trackFormat.language + ")";
                                    } else {
                                        trackLabel = "Audio track " + trackNumber;
                                    }
                                }
                                if (trackLabel.equals(labelOrLanguage)) {
                                    Log.d("ExoPlayerController", "selectAudioTrack: Matched override for " + labelOrLanguage);
                                    trackSelectionOverride = new TrackSelectionOverride(group.getMediaTrackGroup(), trackIndex);
                                    break outer;
                                }
                                trackNumber++;
                            }
                        }
                    }
                }
                if (trackSelectionOverride != null) {
                    builder.addOverride(trackSelectionOverride);
                } else {
                    Log.d("ExoPlayerController", "selectAudioTrack: No override match, setting preferred language to " + labelOrLanguage);
                    // The fallback treats the whole string as a language tag, so an unmatched
                    // display label becomes the language preference as it stands.
                    builder.setPreferredAudioLanguage(labelOrLanguage);
                }
                exoPlayer.setTrackSelectionParameters(builder.build());
                return;
            }
            Log.d("ExoPlayerController", "selectAudioTrack: Auto mode");
            builder.setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false);
            exoPlayer.setTrackSelectionParameters(builder.build());
        } catch (Exception e) {
            Log.e("ExoPlayerController", "selectAudioTrack: Error: " + e.getMessage(), e);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
        }
    }

    @Override // app.core.FlowSource
    public final StateFlow<Long> getPosition() {
        return this.positionFlow;
    }

    @Override // app.core.FlowSource
    public final StateFlow<Boolean> isPlaying() {
        return this.playingFlow;
    }

    /**
     * Fully resets the controller to idle while leaving it usable. In order, it takes a
     * generation, drops pending state, the retry and the monitor, zeroes every flow, and cancels
     * the playback job. It then stops the shared session if a stream was active, and launches a
     * PlayerProgressJob with that generation.
     */
    @Override // app.core.FlowSource
    public final void stopPlayback() {
        Long zero = 0L;
        Log.i("ExoPlayerController", "stopPlayback: Stopping and clearing player");
        if (this.released) {
            Log.w("ExoPlayerController", "stopPlayback: Controller is already released");
            return;
        }
        int generation = this.requestCounter.incrementAndGet();
        this.pendingSource = null;
        this.pendingSession = null;
        this.pendingPlayback = null;
        cancelRetry();
        stopP2pSession();
        this.currentVideoId = "";
        try {
            // Captured before isStreaming is reset, because the shared-session stop further down
            // depends on the old value.
            boolean wasStreaming = this.isStreaming;
            this.currentVideoUrl = "";
            this.isStreaming = false;
            this.mediaInfo.title = null;
            this.frozenValue.setValue(Boolean.FALSE);
            this.playingValue.setValue(Boolean.FALSE);
            this.durationValue.setValue(zero);
            this.positionValue.setValue(zero);
            this.bufferedPercentValue.setValue(0);
            resetStallTracking();
            this.playbackStateValue.setValue(IdleState.INSTANCE);
            this.retryCount = 0;
            Job job = this.playbackJob;
            if (job != null) {
                job.cancel((CancellationException) null);
            }
            this.playbackJob = null;
            if (wasStreaming) {
                P2PManager.INSTANCE.stopSession("explicit_stop");
            }
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new PlayerProgressJob(3, this, generation).invokeSuspend(c));
        } catch (Exception e) {
            // The retry count is reset even when a step above throws, so the next content starts
            // counting attempts from zero.
            this.retryCount = 0;
            Log.e("ExoPlayerController", "stopPlayback: Error: " + e.getMessage(), e);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
        }
    }

    /**
     * Forwards the flag as a small JSON message to the bridge of whichever P2PManager session is
     * current. Nothing is sent when there is no session. There is no released check, and errors
     * are logged under the P2PManager tag and not rethrown.
     */
    @Override // app.core.FlowSource
    public final void setP2PEnabled(boolean enabled) {
        Log.i("ExoPlayerController", "setP2PEnabled: enabled=" + enabled);
        if (enabled) {
            try {
                SessionSlot sessionSlot = (SessionSlot) P2PManager.currentSession.get();
                if (sessionSlot != null) {
                    sessionSlot.bridge.send("{\"isP2PDisabled\":false}");
                    return;
                }
                return;
            } catch (Exception e) {
                android.util.Log.e("P2PManager", "Error enabling P2P: " + e.getMessage());
                return;
            }
        }
        try {
            SessionSlot sessionSlot = (SessionSlot) P2PManager.currentSession.get();
            if (sessionSlot != null) {
                sessionSlot.bridge.send("{\"isP2PDisabled\":true}");
            }
        } catch (Exception e) {
            android.util.Log.e("P2PManager", "Error disabling P2P: " + e.getMessage());
        }
    }

    /**
     * Loads a URL straight into the player through OkHttp. It picks the HLS or progressive source
     * by isHls, re-enables text tracks, replaces the media source with the position reset,
     * optionally seeks, and prepares. Failures set an ErrorState carrying the exception message,
     * or "Playback Error" when there is none.
     */
    @Override // app.core.FlowSource
    public final void playDirectly(long startPositionMs, boolean isHls, String url) {
        ExoPlayer exoPlayer = this.player;
        Log.i("ExoPlayerController", "playDirectly: isHls=" + isHls + ", startPositionMs=" + startPositionMs);
        if (this.released) {
            Log.w("ExoPlayerController", "playDirectly: Controller is released, ignoring");
            return;
        }
        try {
            StreamMonitor monitor = this.p2pSession;
            // The transfer listener is bound to the monitor present at this moment, which may be
            // null when no monitor exists.
            StreamTransferListener streamTransferListener = new StreamTransferListener(monitor);
            // A new client is built for each source. The shared config keeps the 15-second
            // timeouts.
            OkHttpClient.Builder builder = this.httpClientConfig.newBuilder();
            OkHttpClient client = builder.build();
            OkHttpDataSource.Factory transferFactory = new OkHttpDataSource.Factory(client).setTransferListener(streamTransferListener);
            String userAgent = ApiEndpoint.userAgent();
            OkHttpDataSource.Factory dataSourceFactory = transferFactory.setDefaultRequestProperties(MapsKt.mapOf(new Pair("User-Agent", userAgent),
                    new Pair("Accept", "*/*"), new Pair("Connection", "keep-alive")));
            MediaItem mediaItem = MediaItem.fromUri(url);
            BaseMediaSource mediaSource;
            if (isHls) {
                // Turning off chunkless preparation makes the player load media to learn track
                // formats, instead of relying on what the playlist declares.
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(false).createMediaSource(mediaItem);
            } else {
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
            }
            // Re-enables text, drops text overrides and ignores no selection flags, so the new
            // source starts with default subtitle selection.
            TrackSelectionParameters parameters = exoPlayer.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false).clearOverridesOfType(C.TRACK_TYPE_TEXT).setIgnoredTextSelectionFlags(0).build();
            exoPlayer.setTrackSelectionParameters(parameters);
            // The player is stopped only when it is not already idle, to end the previous load
            // before the new source replaces it.
            if (exoPlayer.getPlaybackState() != 1) {
                exoPlayer.stop();
            }
            // Set before prepare so playback begins as soon as enough data is buffered.
            exoPlayer.setPlayWhenReady(true);
            // true resets the position. A positive start position is then applied by the seek that
            // follows, before prepare.
            exoPlayer.setMediaSource(mediaSource, true);
            if (startPositionMs > 0) {
                exoPlayer.seekTo(startPositionMs);
            }
            exoPlayer.prepare();
            updateState(state -> state.withBuffering(true));
        } catch (Exception e) {
            Log.e("ExoPlayerController", "playDirectly: Playback error: " + e.getMessage(), e);
            String localizedMessage = e.getLocalizedMessage();
            ErrorState errorState = new ErrorState(localizedMessage == null ? "Playback Error" : localizedMessage);
            this.playbackStateValue.setValue(errorState);
        }
    }

    /**
     * Chooses subtitles in the same way as selectAudioTrack, with two differences. A non-null
     * string always enables text, even when it is empty. A track also matches on its language
     * code. For example, a track labelled "English" with language "en" is selected by either
     * string.
     */
    @Override // app.core.FlowSource
    public final void selectSubtitle(String labelOrLanguage) {
        Log.i("ExoPlayerController", "selectSubtitle: labelOrLanguage=" + labelOrLanguage);
        if (this.released) {
            return;
        }
        Player exoPlayer = this.player;
        TrackSelectionParameters.Builder builder = exoPlayer.getTrackSelectionParameters().buildUpon();
        builder.clearOverridesOfType(C.TRACK_TYPE_TEXT);
        updateState(state -> state.withSubtitleLabel(labelOrLanguage));
        if (labelOrLanguage == null) {
            Log.d("ExoPlayerController", "selectSubtitle: Disabling subtitles");
            builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true);
            exoPlayer.setTrackSelectionParameters(builder.build());
            return;
        }
        builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false);
        TrackSelectionOverride trackSelectionOverride = null;
        outer:
        for (Tracks.Group group : exoPlayer.getCurrentTracks().getGroups()) {
            if (group.getType() == C.TRACK_TYPE_TEXT) {
                int length = group.length;
                for (int i = 0; i < length; i++) {
                    Format trackFormat = group.getTrackFormat(i);
                    String label = trackFormat.label;
                    if (label == null) {
                        label = trackFormat.language;
                        if (label == null) {
                            // The fallback number is the track's 1-based index within its own
                            // group, so two groups can each produce "Unknown 1".
                            label = "Unknown " + (i + 1);
                        }
                    }
                    if (label.equals(labelOrLanguage) || Intrinsics.areEqual(trackFormat.language, labelOrLanguage)) {
                        Log.d("ExoPlayerController", "selectSubtitle: Matched override for ".concat(labelOrLanguage));
                        trackSelectionOverride = new TrackSelectionOverride(group.getMediaTrackGroup(), i);
                        break outer;
                    }
                }
            }
        }
        if (trackSelectionOverride != null) {
            builder.addOverride(trackSelectionOverride);
        } else {
            Log.d("ExoPlayerController", "selectSubtitle: No override match, setting preferred language to ".concat(labelOrLanguage));
            builder.setPreferredTextLanguage(labelOrLanguage);
        }
        exoPlayer.setTrackSelectionParameters(builder.build());
    }

    /**
     * A stream is reloaded through retryPlayback, while a direct source only resumes play() if it
     * is not already playing.
     */
    @Override // app.core.FlowSource
    public final void onRestart() {
        Player exoPlayer = this.player;
        Log.i("ExoPlayerController", "onRestart: currentIsStreaming=" + this.isStreaming);
        if (this.released) {
            Log.w("ExoPlayerController", "onRestart: Controller is released");
            return;
        }
        try {
            if (this.isStreaming) {
                retryPlayback();
            } else if (!exoPlayer.isPlaying()) {
                exoPlayer.play();
            }
        } catch (Exception e) {
            Log.e("ExoPlayerController", "onRestart Error: " + e.getMessage(), e);
        }
    }

    @Override // app.core.FlowSource
    public final StateFlow<Boolean> getFrozenFlow() {
        return this.frozenFlow;
    }

    @Override // app.core.FlowSource
    public final void rewind() {
        Player exoPlayer = this.player;
        Log.d("ExoPlayerController", "rewind: -10s");
        try {
            // Example: at 4000 ms, 4000 - 10000 = -6000, which is clamped to 0.
            long currentPosition = exoPlayer.getCurrentPosition() - 10000;
            seekTo(currentPosition < 0 ? 0L : currentPosition);
        } catch (Exception e) {
            Log.e("ExoPlayerController", "rewind: Error: " + e.getMessage(), e);
        }
    }

    @Override // app.core.FlowSource
    public final void fastForward() {
        Player exoPlayer = this.player;
        Log.d("ExoPlayerController", "forward: +10s");
        try {
            // Example: at 95000 ms with a duration of 100000, the target of 105000 becomes 100000.
            // When the duration is unknown, the library reports a negative value and no clamp
            // applies.
            long currentPosition = exoPlayer.getCurrentPosition() + 10000;
            long duration = exoPlayer.getDuration();
            // The result is clamped to the reported duration when one is known.
            seekTo(duration >= 0 && currentPosition > duration ? duration : currentPosition);
        } catch (Exception e) {
            Log.e("ExoPlayerController", "forward: Error: " + e.getMessage(), e);
        }
    }

    /**
     * Toggles subtitles based on the current ActiveState's subtitleLabel. A non-empty label
     * disables text and clears the label. Otherwise the first track of the first non-empty text
     * group is enabled and its label is recorded, falling back to its language and then to "CC".
     * If there is no text group, the built parameters are never applied and the state stays
     * unchanged.
     */
    @Override // app.core.FlowSource
    public final void toggleLiveTvSubtitle() {
        if (this.released) {
            return;
        }
        Object value = this.playbackStateValue.getValue();
        ActiveState activeState = value instanceof ActiveState ? (ActiveState) value : null;
        String currentLabel = activeState != null ? activeState.subtitleLabel : null;
        boolean inactive = currentLabel == null || currentLabel.length() == 0;
        Log.i("ExoPlayerController", "toggleLiveTvSubtitle: isCurrentlyActive=" + (!inactive));
        Player exoPlayer = this.player;
        TrackSelectionParameters.Builder builder = exoPlayer.getTrackSelectionParameters().buildUpon();
        builder.clearOverridesOfType(C.TRACK_TYPE_TEXT);
        if (!inactive) {
            Log.d("ExoPlayerController", "toggleLiveTvSubtitle: Disabling subtitles");
            builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true);
            exoPlayer.setTrackSelectionParameters(builder.build());
            updateState(state -> state.withSubtitleLabel(null));
            return;
        }
        Log.d("ExoPlayerController", "toggleLiveTvSubtitle: Enabling first available subtitle");
        builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false);
        for (Tracks.Group group : exoPlayer.getCurrentTracks().getGroups()) {
            if (group.getType() == C.TRACK_TYPE_TEXT && group.length > 0) {
                builder.addOverride(new TrackSelectionOverride(group.getMediaTrackGroup(), 0));
                Format trackFormat = group.getTrackFormat(0);
                String label = trackFormat.label;
                if (label == null) {
                    label = trackFormat.language;
                    if (label == null) {
                        label = "CC";
                    }
                }
                exoPlayer.setTrackSelectionParameters(builder.build());
                String selectedLabel = label;
                updateState(state -> state.withSubtitleLabel(selectedLabel));
                Log.d("ExoPlayerController", "toggleLiveTvSubtitle: Selected label=".concat(label));
                return;
            }
        }
    }

    /**
     * The flag is set first, so any later call, including a repeated release, takes the
     * early-return path. The monitor is detached before it is finalised. The player is then
     * stopped, cleared and released, the shared session ends, and finally the scope is cancelled.
     * That scope was passed in by the caller, so every coroutine launched in it ends as well, not
     * only this controller's jobs.
     */
    @Override // app.core.FlowSource
    public final void release() {
        Log.i("ExoPlayerController", "release: Releasing player and P2P resources");
        if (this.released) {
            Log.w("ExoPlayerController", "release: Already released");
            return;
        }
        this.released = true;
        cancelRetry();
        this.pendingSource = null;
        this.pendingSession = null;
        this.pendingPlayback = null;
        StreamMonitor monitor = this.p2pSession;
        this.p2pSession = null;
        this.currentVideoId = "";
        if (monitor != null) {
            monitor.finalize();
        }
        try {
            Job job = this.playbackJob;
            if (job != null) {
                job.cancel((CancellationException) null);
            }
            this.playbackJob = null;
            this.mediaInfo.title = null;
            ExoPlayer exoPlayer = this.player;
            exoPlayer.stop();
            exoPlayer.clearMediaItems();
            exoPlayer.release();
            P2PManager.INSTANCE.stopSession("controller_release");
            CoroutineScopeKt.cancel(this.scope, null);
        } catch (Exception e) {
            Log.e("ExoPlayerController", "release Error: " + e.getMessage(), e);
        }
    }

    /**
     * Runs once per source. It proceeds only while the source is still the pending one and wins
     * the false-to-true swap of its resolved flag. A duplicate call fails the swap and returns.
     * The monitor is then restarted for the proxy URL; the old one must be stopped first because
     * startP2pSession returns early while a monitor exists.
     */
    public final void onSourceResolved(PendingSource source) {
        if (this.pendingSource != source || !source.resolved.compareAndSet(false, true) || this.pendingSource != source) {
            return;
        }
        if (this.p2pSession != null) {
            stopP2pSession();
        }
        startP2pSession(StreamParams.normalizeUrl(source.request.proxyUrl), source.title);
        // elapsedRealtime counts from boot and does not jump with wall-clock changes, so
        // differences from startTimeMs are real elapsed time.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        StreamMonitor monitor = this.p2pSession;
        if (monitor != null) {
            Long readyTime = source.readyTimeMs;
            // Example: with a start of 1000, a ready time of 1300 and now at 1500, the report is
            // (300, null, 500). A missing ready time sends null as the first value.
            monitor.reportTimings(readyTime != null ? Long.valueOf(readyTime.longValue() - source.startTimeMs) : null, null, elapsedRealtime - source.startTimeMs);
        }
        this.currentVideoUrl = source.request.proxyUrl;
        prepareStream(this.currentVideoUrl, source.title);
    }

    @Override // app.core.FlowSource
    public final void seekTo(long positionMillis) {
        Log.d("ExoPlayerController", "seekTo: position=" + positionMillis);
        if (this.released) {
            return;
        }
        try {
            this.player.seekTo(positionMillis);
            // The position flow is updated right away, so observers see the target before the
            // player reports the move.
            this.positionValue.setValue(Long.valueOf(positionMillis));
        } catch (Exception e) {
            Log.e("ExoPlayerController", "seekTo: Error: " + e.getMessage(), e);
        }
    }

    @Override // app.core.FlowSource
    public final void setPlaybackSpeed(float speed) {
        Log.i("ExoPlayerController", "setPlaybackSpeed: speed=" + speed);
        if (this.released) {
            return;
        }
        Player exoPlayer = this.player;
        // withSpeed keeps the current pitch and changes only the speed. This method has no try
        // block, so an exception from the player reaches the caller.
        exoPlayer.setPlaybackParameters(exoPlayer.getPlaybackParameters().withSpeed(speed));
    }

    public final void cancelRetry() {
        Job job = this.retryJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        this.retryJob = null;
    }

    /**
     * Creates and launches a telemetry monitor for the given URL. It is skipped when a monitor
     * already exists, when no telemetry URL can be derived, or when the auth token is empty. A
     * null title is sent as "".
     */
    public final void startP2pSession(String url, String title) {
        if (this.p2pSession != null) {
            return;
        }
        String telemetryUrl = TelemetryEndpoint.toTelemetryUrl("ws://".concat(RemoteConfigHolder.serverAddress()));
        if (telemetryUrl == null) {
            return;
        }
        String token = RemoteConfigHolder.authToken();
        if (token.length() == 0) {
            return;
        }
        String streamId = UUID.randomUUID().toString();
        DeviceInfo3 deviceInfo3 = this.sessionInfo;
        StreamMonitor monitor = new StreamMonitor(new StreamParams(streamId, url, title == null ? "" : title, deviceInfo3.deviceId(), deviceInfo3.deviceModel()), this.p2pSettings, telemetryUrl, token);
        this.p2pSession = monitor;
        monitor.job = BuildersKt.launch(monitor.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new MonitorTask(monitor).invokeSuspend(c));
    }

    public final void stopP2pSession() {
        StreamMonitor monitor = this.p2pSession;
        if (monitor != null) {
            monitor.finalize();
        }
        this.p2pSession = null;
    }

    /**
     * Returns as soon as the coroutine is launched. The coroutine receives both the normalised URL
     * and the original one.
     */
    public final void prepareStream(String url, String title) {
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new PlaybackCoroutine(20, this, StreamParams.normalizeUrl(url), title, url).invokeSuspend(c));
    }

    /**
     * Cancels any running stall watchdog job and returns the tracker to its unset values. Callers
     * use it whenever a new load, pause or retry makes earlier stall timing meaningless.
     */
    public final void resetStallTracking() {
        Log.d("ExoPlayerController", "resetStalledTracking: Resetting buffering watchdog");
        Job job = this.stallJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        this.stallJob = null;
        ThrottleTimer tracker = this.stallTracker;
        tracker.lastFirst = -1L;
        tracker.lastSecond = -1L;
        tracker.lastTime = -1L;
    }

    /**
     * Does nothing once released or when there is no URL to retry. While a retry job is active,
     * further calls are absorbed, so several failures in a row produce one attempt and one
     * increment. The URL and id are captured now, so the launched PlaybackRetry keeps them even if
     * the fields change later.
     */
    public final void scheduleRetry(String reason) {
        if (this.released || this.currentVideoUrl.length() == 0) {
            return;
        }
        Job job = this.retryJob;
        if (job == null || !job.isActive()) {
            String videoUrl = this.currentVideoUrl;
            String videoId = this.lastVideoId;
            Boolean bool = Boolean.FALSE;
            this.frozenValue.setValue(bool);
            updateState(state -> state.withBuffering(true));
            resetStallTracking();
            this.retryCount++;
            Log.i("ExoPlayerController", "scheduleAutomaticRetry: attempt=" + this.retryCount + " reason=" + reason);
            this.retryJob = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new PlaybackRetry(this, videoUrl, videoId).invokeSuspend(c));
        }
    }

    /**
     * Lock-free read-modify-write. The current value is read, replaced by a fresh ActiveState if
     * it is not one, transformed, and stored only if the value is still the one that was read. If
     * another thread writes in between, the compare fails and the loop reads again. For example,
     * when called on IdleState, the result is the transform applied to a default ActiveState.
     */
    public final void updateState(Function1<ActiveState, ActiveState> transform) {
        MutableStateFlow<PlayerState> stateRef;
        PlayerState value;
        PlayerState state;
        // Retries until the swap succeeds; a non-active state is replaced by a fresh ActiveState before transforming.
        do {
            stateRef = this.playbackStateValue;
            value = stateRef.getValue();
            state = value;
            if (!(state instanceof ActiveState)) {
                state = new ActiveState();
            }
        } while (!stateRef.compareAndSet(value, transform.invoke((ActiveState) state)));
    }
}
