/*
 * Turns media3 Player callbacks into updates on the shared ExoPlayerController. It writes the
 * duration, buffered-percentage, playing and frozen flows, the controller's state object, the
 * buffer allocator's quality mode, and its retry, stall and progress jobs. The playback state
 * drives most of this: IDLE resets the allocator, BUFFERING may switch quality mode and, when
 * streaming, launches a coroutine stored as stallJob, READY clears buffering and retries, and
 * ENDED unfreezes and may launch a progress job. Track changes may raise the quality mode and
 * rebuild the subtitle and audio labels. Here the allocator's active, handled and mode fields are
 * touched only inside synchronized blocks on the allocator.
 */
package app.core;

import android.os.SystemClock;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Log;

import com.google.firebase.Firebase;
import com.google.firebase.crashlytics.FirebaseCrashlyticsKt;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PlayerEventListener implements Player.Listener {
    public final ExoPlayerController controller;

    public PlayerEventListener(ExoPlayerController controller) {
        this.controller = controller;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onAudioSessionIdChanged(int i) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onAvailableCommandsChanged(Player.Commands commands) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onCues(CueGroup cueGroup) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onDeviceVolumeChanged(int i, boolean z) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onEvents(Player player, Player.Events events) {
        // The getClass() calls act as null checks, throwing NullPointerException on a null
        // argument.
        player.getClass();
        events.getClass();
        // This runs after every batch of events, so duration and buffered percentage are refreshed
        // whichever events changed. An unknown duration is C.TIME_UNSET, a negative value, so it
        // is clamped to 0 before it is published.
        MutableStateFlow<Long> stateRef = this.controller.durationValue;
        long duration = player.getDuration();
        if (duration < 0) {
            duration = 0;
        }
        stateRef.getClass();
        stateRef.setValue(Long.valueOf(duration));
        MutableStateFlow<Integer> stateRef2 = this.controller.bufferedPercentValue;
        Integer valueOf = Integer.valueOf(player.getBufferedPercentage());
        stateRef2.getClass();
        stateRef2.setValue(valueOf);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onIsLoadingChanged(boolean z) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onIsPlayingChanged(boolean z) {
        Log.d("ExoPlayerController", "onIsPlayingChanged: isPlaying=" + z);
        // The playing flag is published for both true and false. Everything inside the following
        // if runs only when playback starts.
        MutableStateFlow<Boolean> playingValue = this.controller.playingValue;
        playingValue.getClass();
        playingValue.setValue(Boolean.valueOf(z));
        if (z) {
            ExoPlayerController exoPlayerController = this.controller;
            if (exoPlayerController.isStreaming) {
                // When streaming, a start arms the allocator for one rebuffer reaction: active is
                // set and handled is cleared. The BUFFERING branch of onPlaybackStateChanged reads
                // these two fields under the same lock.
                BufferAllocator bufferAllocator = exoPlayerController.allocator;
                synchronized (bufferAllocator) {
                    bufferAllocator.active = true;
                    bufferAllocator.handled = false;
                }
            }
            MutableStateFlow<Boolean> frozenValue = this.controller.frozenValue;
            frozenValue.getClass();
            frozenValue.setValue(Boolean.FALSE);
            this.controller.resetStallTracking();
            ExoPlayerController exoPlayerController2 = this.controller;
            // Any earlier playbackJob is cancelled before a new PlayerProgressJob is stored. The
            // job started here therefore replaces the earlier one instead of running beside it.
            Job playbackJob = exoPlayerController2.playbackJob;
            if (playbackJob != null) {
                playbackJob.cancel((CancellationException) null);
            }
            exoPlayerController2.playbackJob = BuildersKt.launch(exoPlayerController2.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new PlayerProgressJob(2, exoPlayerController2, 0).invokeSuspend(c));
        }
        // When a p2pSession monitor exists, it receives every new isPlaying value, true or false.
        StreamMonitor streamMonitor = this.controller.p2pSession;
        if (streamMonitor != null) {
            streamMonitor.recordPause(z);
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onLoadingChanged(boolean z) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onMaxSeekToPreviousPositionChanged(long j) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onMetadata(Metadata metadata) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlayWhenReadyChanged(boolean z, int i) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        playbackParameters.getClass();
        Log.d("ExoPlayerController", "onPlaybackParametersChanged: speed=" + playbackParameters.speed);
        // Only the speed is copied into the controller state; no other playback parameter is
        // copied.
        this.controller.updateState(state -> state.withSpeed(playbackParameters.speed));
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackStateChanged(int i) {
        // The codes follow Player.STATE_IDLE=1, STATE_BUFFERING=2, STATE_READY=3 and
        // STATE_ENDED=4. Any other value logs UNKNOWN and is only forwarded to the monitor at the
        // end.
        Log.d("ExoPlayerController", "onPlaybackStateChanged: state=".concat(i == 1 ? "IDLE" : i == 2 ? "BUFFERING" : i == 3 ? "READY" : i == 4 ? "ENDED" : "UNKNOWN"));
        if (i == 1) {
            Log.i("ExoPlayerController", "onPlaybackStateChanged: Player IDLE");
            // IDLE clears both the allocator and the stall tracking, so a later start begins from
            // a reset allocator.
            this.controller.allocator.reset();
            this.controller.resetStallTracking();
        } else if (i != 2) {
            if (i != 3) {
                if (i == 4) {
                    Log.i("ExoPlayerController", "onPlaybackStateChanged: Playback ended");
                    MutableStateFlow<Boolean> frozenValue = this.controller.frozenValue;
                    frozenValue.getClass();
                    frozenValue.setValue(Boolean.FALSE);
                    this.controller.resetStallTracking();
                    ExoPlayerController exoPlayerController = this.controller;
                    // Runs only for ended playback that is not streaming and that has a non-empty
                    // session id.
                    if (!exoPlayerController.isStreaming && exoPlayerController.lastVideoId.length() > 0) {
                        // This job is neither stored nor cancelled, so it runs independently of
                        // playbackJob.
                        BuildersKt.launch(exoPlayerController.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new PlayerProgressJob(1, exoPlayerController, 0).invokeSuspend(c));
                    }
                }
            } else {
                // READY ends any pending retry and clears the buffering and preparing flags. It
                // republishes the duration with the same clamp of negatives to 0 used in onEvents,
                // unfreezes, and resets retryCount to 0.
                this.controller.cancelRetry();
                this.controller.updateState(state -> state.withBuffering(false).withPreparing(false));
                MutableStateFlow<Long> stateRef = this.controller.durationValue;
                long duration = this.controller.player.getDuration();
                stateRef.getClass();
                stateRef.setValue(Long.valueOf(duration >= 0 ? duration : 0L));
                MutableStateFlow<Boolean> frozenValue = this.controller.frozenValue;
                frozenValue.getClass();
                frozenValue.setValue(Boolean.FALSE);
                this.controller.resetStallTracking();
                this.controller.retryCount = 0;
            }
        } else {
            ExoPlayerController exoPlayerController2 = this.controller;
            if (exoPlayerController2.isStreaming) {
                BufferAllocator bufferAllocator = exoPlayerController2.allocator;
                synchronized (bufferAllocator) {
                    // Only the first BUFFERING after a start that armed the allocator acts.
                    // Setting handled makes later rebuffers do nothing until
                    // onIsPlayingChanged(true) clears it again.
                    if (bufferAllocator.active && !bufferAllocator.handled) {
                        bufferAllocator.handled = true;
                        // The mapping goes by ordinal: 0 becomes HIGH, 1 to 3 become RECOVERY, and
                        // any other ordinal throws. For example, a mode with ordinal 2 becomes
                        // RECOVERY. onModeChanged fires with reason "rebuffer" only when the mode
                        // actually differs.
                        int ordinal = bufferAllocator.mode.ordinal();
                        QualityLevel qualityLevel;
                        if (ordinal != 0) {
                            if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                                throw new IllegalStateException("Unknown quality mode " + bufferAllocator.mode);
                            }
                            qualityLevel = QualityLevel.RECOVERY;
                        } else {
                            qualityLevel = QualityLevel.HIGH;
                        }
                        if (bufferAllocator.mode != qualityLevel) {
                            bufferAllocator.mode = qualityLevel;
                            bufferAllocator.onModeChanged.invoke(qualityLevel, "rebuffer");
                        }
                    }
                }
            }
            // Buffering is flagged in the state whether or not the stream is live.
            exoPlayerController2.updateState(state -> state.withBuffering(true));
            if (exoPlayerController2.isStreaming) {
                Player player = exoPlayerController2.player;
                // The previous stall job is cancelled, so only the job launched below is tied to
                // this stall.
                Job stallJob = exoPlayerController2.stallJob;
                if (stallJob != null) {
                    stallJob.cancel((CancellationException) null);
                }
                ThrottleTimer throttleTimer = exoPlayerController2.stallTracker;
                // All three tracker fields are set to -1 before this stall's first sample is
                // passed to shouldThrottle.
                throttleTimer.lastFirst = -1L;
                throttleTimer.lastSecond = -1L;
                throttleTimer.lastTime = -1L;
                // The URL, video id and pending source are captured now. The launched coroutine
                // therefore works with the values from when buffering began, even if the
                // controller's fields change later.
                String str = exoPlayerController2.currentVideoUrl;
                String str2 = exoPlayerController2.lastVideoId;
                PendingSource pendingSource = exoPlayerController2.pendingSource;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long currentPosition = player.getCurrentPosition();
                // Both positions are clamped to 0, so a negative unset value never reaches the
                // tracker.
                if (currentPosition < 0) {
                    currentPosition = 0;
                }
                long bufferedPosition = player.getBufferedPosition();
                if (bufferedPosition < 0) {
                    bufferedPosition = 0;
                }
                throttleTimer.shouldThrottle(elapsedRealtime, currentPosition, bufferedPosition);
                exoPlayerController2.stallJob = BuildersKt.launch(exoPlayerController2.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new PlaybackCoroutine(9, exoPlayerController2, str, str2, pendingSource).invokeSuspend(c));
            }
        }
        // Every state code, known or not, is forwarded to the monitor after the branch's own work.
        StreamMonitor streamMonitor2 = this.controller.p2pSession;
        if (streamMonitor2 != null) {
            streamMonitor2.recordPlayerState(i);
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackSuppressionReasonChanged(int i) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlayerError(PlaybackException playbackException) {
        playbackException.getClass();
        Log.e("ExoPlayerController", "onPlayerError: error=" + playbackException.getMessage(), playbackException);
        // An error only logs and hands off to scheduleRetry with reason "player_error". The READY
        // branch later cancels the retry and resets retryCount.
        this.controller.scheduleRetry("player_error");
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlayerStateChanged(boolean z, int i) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPositionDiscontinuity(int i) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onRenderedFirstFrame() {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onRepeatModeChanged(int i) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onSeekBackIncrementChanged(long j) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onSeekForwardIncrementChanged(long j) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onSkipSilenceEnabledChanged(boolean z) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onSurfaceSizeChanged(int i, int i2) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onTimelineChanged(Timeline timeline, int i) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onTracksChanged(Tracks tracks) {
        tracks.getClass();
        Log.d("ExoPlayerController", "onTracksChanged: tracks updated");

        // This stays null unless a supported, selected audio track is found in the audio pass
        // further down.
        String selectedLabel = null;

        // Quality promotion runs only while streaming. Each selected track in every video group of
        // this event is classified by bitrate, height and frame rate.
        if (this.controller.isStreaming) {
            Iterable<Tracks.Group> groups = tracks.getGroups();
            groups.getClass();
            ArrayList videoGroups = new ArrayList();

            for (Object obj : groups) {
                if (((Tracks.Group) obj).getType() == C.TRACK_TYPE_VIDEO) {
                    videoGroups.add(obj);
                }
            }

            ExoPlayerController exoPlayerController = this.controller;
            Iterator it = videoGroups.iterator();
            while (it.hasNext()) {
                Tracks.Group videoGroup = (Tracks.Group) it.next();

                int videoCount = videoGroup.length;
                for (int videoIndex = 0; videoIndex < videoCount; videoIndex++) {
                    if (videoGroup.isTrackSelected(videoIndex)) {
                        Format trackFormat = videoGroup.getTrackFormat(videoIndex);
                        trackFormat.getClass();

                        BufferAllocator bufferAllocator = exoPlayerController.allocator;
                        int height = trackFormat.height;
                        float frameRate = trackFormat.frameRate;
                        int bitrate = trackFormat.bitrate;

                        // The lock is the same one the buffering branch takes, so the two paths
                        // read and write mode one at a time.
                        synchronized (bufferAllocator) {
                            // A mode of RECOVERY is left untouched by track changes.
                            if (bufferAllocator.mode != QualityLevel.RECOVERY) {
                                QualityLevel qualityLevel;
                                // The result is VERY_HIGH when bitrate is at least 7,000,000,
                                // height is at least 2160, or height is at least 1080 with more
                                // than 30 fps. Otherwise it is HIGH when bitrate is at least
                                // 3,500,000 or height is at least 1080, and STANDARD when neither
                                // holds. For example, 1080 lines at 60 fps and 5 Mbps gives
                                // VERY_HIGH, 720 lines at 30 fps and 4 Mbps gives HIGH, and 480
                                // lines at 1.5 Mbps gives STANDARD. Unknown values are
                                // Format.NO_VALUE (-1) and fall on the low side of each test.
                                if (bitrate < 7000000 && height < 2160 && (height < 1080 || !(frameRate > 30.0f))) {
                                    qualityLevel = (bitrate < 3500000 && height < 1080) ? QualityLevel.STANDARD : QualityLevel.HIGH;
                                } else {
                                    qualityLevel = QualityLevel.VERY_HIGH;
                                }
                                // Only ever raise the level in response to a video format
                                if (qualityLevel.ordinal() > bufferAllocator.mode.ordinal() && bufferAllocator.mode != qualityLevel) {
                                    bufferAllocator.mode = qualityLevel;
                                    bufferAllocator.onModeChanged.invoke(qualityLevel, "video_format");
                                }
                            }
                        }
                    }
                }
            }
        }

        // Subtitles are gathered only when this event's tracks contain a text group. The labels
        // themselves are then read from the player's current tracks.
        ImmutableList<Tracks.Group> allGroups = tracks.getGroups();
        allGroups.getClass();
        boolean hasTextTrack = false;
        if (!allGroups.isEmpty()) {
            Iterator it2 = allGroups.iterator();
            while (it2.hasNext()) {
                if (((Tracks.Group) it2.next()).getType() == C.TRACK_TYPE_TEXT) {
                    hasTextTrack = true;
                    break;
                }
            }
        }
        List<String> availableSubtitles;
        if (hasTextTrack) {
            ExoPlayerController exoPlayerController = this.controller;
            try {
                ArrayList<String> subtitles = new ArrayList<>();
                availableSubtitles = subtitles;
                UnmodifiableListIterator<Tracks.Group> subtitleGroups = exoPlayerController.player.getCurrentTracks().getGroups().listIterator(0);
                subtitleGroups.getClass();
                while (subtitleGroups.hasNext()) {
                    Tracks.Group group = (Tracks.Group) subtitleGroups.next();
                    if (group.getType() == C.TRACK_TYPE_TEXT) {
                        int length = group.length;
                        for (int index = 0; index < length; index++) {
                            Format trackFormat = group.getTrackFormat(index);
                            trackFormat.getClass();
                            String label = trackFormat.label;
                            // A null label falls back to the language, then to "Unknown " plus the
                            // 1-based index within the group. For example, the third track with
                            // neither label nor language is "Unknown 3". A non-null blank label
                            // does not fall back; it is dropped by the blank check.
                            if (label == null) {
                                label = trackFormat.language;
                                if (label == null) {
                                    label = "Unknown " + (index + 1);
                                }
                            }
                            if (!StringsKt.isBlank(label)) {
                                subtitles.add(label);
                            }
                        }
                    }
                }
                Log.d("ExoPlayerController", "getAvailableSubtitles: Found " + subtitles.size() + " subtitles");
            } catch (Exception e) {
                Log.e("ExoPlayerController", "getAvailableSubtitles: Error: " + e.getMessage(), e);
                FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
                availableSubtitles = CollectionsKt.emptyList();
            }
        } else {
            availableSubtitles = CollectionsKt.emptyList();
        }

        // This lists every supported audio track in the player's current tracks. A single counter
        // runs across all audio groups and advances only for supported tracks. For example, tracks
        // [supported, language "en", no label; unsupported; supported with no label or language]
        // give "Audio track 1 (en)" and "Audio track 2". A non-blank label is used as it is but
        // still advances the counter.
        ExoPlayerController exoPlayerController2 = this.controller;
        ArrayList<String> audioTracks = new ArrayList<>();
        UnmodifiableListIterator<Tracks.Group> audioGroups = exoPlayerController2.player.getCurrentTracks().getGroups().listIterator(0);
        audioGroups.getClass();
        int audioNumber = 1;
        while (audioGroups.hasNext()) {
            Tracks.Group audioGroup = (Tracks.Group) audioGroups.next();
            if (audioGroup.getType() != C.TRACK_TYPE_AUDIO) continue;

            int audioCount = audioGroup.length;
            for (int audioIndex = 0; audioIndex < audioCount; audioIndex++) {
                if (audioGroup.isTrackSupported(audioIndex)) {
                    Format audioFormat = audioGroup.getTrackFormat(audioIndex);
                    audioFormat.getClass();
                    String givenLabel = audioFormat.label;
                    String label;
                    if (givenLabel == null || StringsKt.isBlank(givenLabel)) {
                        String language = audioFormat.language;
                        label = (language == null || StringsKt.isBlank(language)) ? "Audio track " + audioNumber : "Audio track " + audioNumber + " (" + audioFormat.language + ")";
                    } else {
                        label = audioFormat.label;
                        label.getClass();
                    }
                    audioTracks.add(label);
                    audioNumber++;
                }
            }
        }
        Log.d("ExoPlayerController", "getAvailableAudioTracks: Found " + audioTracks.size() + " audio tracks");

        // The same naming rules and counter are applied again, but over this event's tracks rather
        // than the player's current ones. If several supported audio tracks are selected, the last
        // one's name wins.
        UnmodifiableListIterator<Tracks.Group> selectedGroups = tracks.getGroups().listIterator(0);
        selectedGroups.getClass();
        int selectedNumber = 1;
        while (selectedGroups.hasNext()) {
            Tracks.Group selectedGroup = (Tracks.Group) selectedGroups.next();
            if (selectedGroup.getType() != C.TRACK_TYPE_AUDIO) continue;

            int selectedCount = selectedGroup.length;
            for (int selectedIndex = 0; selectedIndex < selectedCount; selectedIndex++) {
                if (selectedGroup.isTrackSupported(selectedIndex)) {
                    Format selectedFormat = selectedGroup.getTrackFormat(selectedIndex);
                    selectedFormat.getClass();
                    String selectedGivenLabel = selectedFormat.label;
                    String selectedName;
                    if (selectedGivenLabel == null || StringsKt.isBlank(selectedGivenLabel)) {
                        String selectedLanguage = selectedFormat.language;
                        selectedName = (selectedLanguage == null || StringsKt.isBlank(selectedLanguage)) ? "Audio track " + selectedNumber : "Audio track " + selectedNumber + " (" + selectedFormat.language + ")";
                    } else {
                        selectedName = selectedFormat.label;
                        selectedName.getClass();
                    }
                    if (selectedGroup.isTrackSelected(selectedIndex)) {
                        selectedLabel = selectedName;
                    }
                    selectedNumber++;
                }
            }
        }

        // Audio counts as overridden when any override in the track selection parameters targets a
        // media track group that is an audio group in this event's tracks. The labelled break
        // leaves both loops at the first match.
        boolean audioDisabled = this.controller.player.getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_AUDIO);
        Collection<TrackSelectionOverride> values = this.controller.player.getTrackSelectionParameters().overrides.values();
        boolean audioOverridden = false;
        if (!values.isEmpty()) {
            Iterator<TrackSelectionOverride> overrides = values.iterator();
            overrideLoop:
            while (overrides.hasNext()) {
                TrackSelectionOverride override = (TrackSelectionOverride) overrides.next();
                ImmutableList<Tracks.Group> overrideGroups = tracks.getGroups();
                overrideGroups.getClass();
                if (overrideGroups.isEmpty()) {
                    continue;
                }
                Iterator it4 = overrideGroups.iterator();
                while (it4.hasNext()) {
                    Tracks.Group trackGroup = (Tracks.Group) it4.next();
                    if (trackGroup.getType() == C.TRACK_TYPE_AUDIO && Intrinsics.areEqual(trackGroup.getMediaTrackGroup(), override.mediaTrackGroup)) {
                        audioOverridden = true;
                        break overrideLoop;
                    }
                }
            }
        }

        List<String> subtitleLabels = availableSubtitles;
        // selectedAudio is null when audio is disabled. With an applicable override it is the
        // selected track's name, or "" if none is found; without one it is "". For example, an
        // override selecting the second unlabelled track gives "Audio track 2".
        String selectedAudio = audioDisabled ? null : (audioOverridden ? selectedLabel == null ? "" : selectedLabel : "");
        // The subtitle list is copied into a single-assignment local because a lambda can capture
        // only effectively final variables, and availableSubtitles is assigned in several
        // branches.
        this.controller.updateState(state -> state.withTracks(subtitleLabels, audioTracks, selectedAudio));
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onVolumeChanged(float f) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onCues(List list) {
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
    }
}
