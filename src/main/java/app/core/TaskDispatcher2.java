/*
 * One class stands in for many small callbacks: the kind given at construction picks the body to
 * run, and first and second carry the captured operands, cast to the types that body expects only
 * when it is called. fetch, accept, apply, execute and invoke(Object) each switch on kind, with a
 * default branch for every value not listed, while createExtractors, invoke(Object, FlagSet) and
 * onEvent ignore kind. Most branches forward to a static helper in Firebase Remote Config, Media3
 * or its analytics collector. Two bodies are written out here: SQLite event-store upkeep over the
 * events and event_metadata tables, and a libVLC listener that turns player events into updates on
 * a VlcPlayerController's state holders.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.hls.HlsInterstitialsAdsLoader;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;

import com.google.firebase.Firebase;
import com.google.firebase.crashlytics.FirebaseCrashlyticsKt;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.AbstractVLCEvent;

public final class TaskDispatcher2 implements Fetcher, ListenerSet.Event, ListenerSet.IterationFinishedEvent, ExtractorsFactory, Consumer, xi4, q75, MediaPlayer.EventListener {

    /**
     * Each method reads this on its own, so an instance only makes sense for the interface whose
     * switch expects its kind.
     */
    public final int kind;

    /**
     * first and second are captured operands; pairing a kind with operands of other types fails
     * with ClassCastException when the method runs, not at construction.
     */
    public final Object first;

    public final Object second;

    public TaskDispatcher2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Kinds 0 and 1 hand a fetch date or a map to ConfigFetchHandler; every other kind treats
     * first as a ConfigRealtimeHttpClient and second as an r85.
     */
    @Override // app.core.Fetcher
    public final Object fetch(r85 task) {
        switch (this.kind) {
            case 0:
                return ConfigFetchHandler.c((ConfigFetchHandler) this.first, (Date) this.second, task);
            case 1:
                return ConfigFetchHandler.d((ConfigFetchHandler) this.first, (HashMap) this.second, task);
            default:
                return ConfigRealtimeHttpClient.a((ConfigRealtimeHttpClient) this.first, (r85) this.second, task);
        }
    }

    /**
     * Kind 15 passes the ads media source and playback state to the loader listener given; every
     * other kind dispatches load data to the MediaSourceEventListener given.
     */
    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 15:
                HlsInterstitialsAdsLoader.b((AdsMediaSource) this.first, (AdPlaybackState) this.second, (HlsInterstitialsAdsLoader.Listener) obj);
                break;
            default:
                MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher) this.first, (MediaLoadData) this.second, (MediaSourceEventListener) obj);
                break;
        }
    }

    /**
     * obj is the open SQLiteDatabase; kind 17 is the cleanup body, and every other kind is the
     * limited event load.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 17:
                zi4 store = (zi4) this.first;
                String statement = (String) this.second;
                SQLiteDatabase db = (SQLiteDatabase) obj;
                store.getClass();
                // The caller-supplied statement runs before the count, so rows it changes are seen
                // by the query below.
                db.compileStatement(statement).execute();
                // Counting has to come before the DELETE below, or nothing would be reported; each
                // row gives one count per transport, recorded with MAX_RETRIES_REACHED.
                Cursor cursor = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null);
                try {
                    while (cursor.moveToNext()) {
                        store.k(cursor.getInt(0), ix2.MAX_RETRIES_REACHED, cursor.getString(1));
                    }
                } finally {
                    // Closing in finally releases the cursor even when store.k throws.
                    cursor.close();
                }
                db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            default:
                zi4 eventStore = (zi4) this.first;
                EventQuery eventQuery = (EventQuery) this.second;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                bu config = eventStore.t;
                // Fills up to config.b events at the query's own level (eventQuery.c) first.
                ArrayList events = eventStore.g(database, eventQuery, config.b);
                // Then tops up from the other levels in declaration order and stops once the limit
                // is met. Example: with a limit of 100 and 70 rows at the query's level, the next
                // level may add 30; if it yields 30, remaining becomes 0 and the loop breaks.
                for (lz3 level : lz3.values()) {
                    if (level != eventQuery.c) {
                        int remaining = config.b - events.size();
                        if (remaining <= 0) {
                            break;
                        }
                        events.addAll(eventStore.g(database, eventQuery.b(level), remaining));
                    }
                }
                HashMap metadataById = new HashMap();
                // Builds one id list for a single metadata query, e.g. ids 4, 7 and 9 give
                // "event_id IN (4,7,9)"; no comma follows the last id.
                StringBuilder sb = new StringBuilder("event_id IN (");
                for (int i = 0; i < events.size(); i++) {
                    sb.append(((ku) events.get(i)).a);
                    if (i < events.size() - 1) {
                        sb.append(',');
                    }
                }
                sb.append(')');
                Cursor metadataCursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
                try {
                    while (metadataCursor.moveToNext()) {
                        long eventId = metadataCursor.getLong(0);
                        // Groups name/value pairs by event id and creates the set on the first row
                        // seen for each id.
                        Set entries = (Set) metadataById.get(eventId);
                        if (entries == null) {
                            entries = new HashSet();
                            metadataById.put(eventId, entries);
                        }
                        entries.add(new yi4(metadataCursor.getString(1), metadataCursor.getString(2)));
                    }
                } finally {
                    metadataCursor.close();
                }
                // Replaces each event that has metadata in place, keeping list order. A builder
                // copied from the event's payload gets every pair added, and a new ku keeps the
                // same id and b field. Events without metadata are returned unchanged.
                ListIterator listIterator = events.listIterator();
                while (listIterator.hasNext()) {
                    ku event = (ku) listIterator.next();
                    long id = event.a;
                    if (metadataById.containsKey(id)) {
                        zt builder = event.c.c();
                        for (yi4 entry : (Set<yi4>) metadataById.get(id)) {
                            builder.b(entry.a, entry.b);
                        }
                        listIterator.set(new ku(id, event.b, builder.c()));
                    }
                }
                return events;
        }
    }

    /**
     * Uses the captured factory and format whatever the kind.
     */
    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return DefaultMediaSourceFactory.a((DefaultMediaSourceFactory) this.first, (Format) this.second);
    }

    /**
     * Kind 19 deletes events by id; every other kind records drop counts.
     */
    @Override
    public final Object execute() {
        switch (this.kind) {
            case 19:
                fu owner = (fu) this.first;
                Iterable ids = (Iterable) this.second;
                zi4 store = (zi4) owner.c;
                store.getClass();
                // The emptiness check skips the DELETE when there is no id to put in the list that
                // zi4.n builds.
                if (ids.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in ".concat(zi4.n(ids));
                    store.b().compileStatement(sql).execute();
                }
                return null;
            default:
                fu holder = (fu) this.first;
                // second maps a transport name to a count; each pair is recorded through holder.i
                // with INVALID_PAYLOD and the key as transport name.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.second).entrySet()) {
                    ((zi4) holder.i).k(((Integer) entry.getValue()).intValue(), ix2.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    /**
     * These setters return this without storing anything, so the options have no effect on the
     * extractors produced.
     */
    @Override // androidx.media3.extractor.ExtractorsFactory
    public final ExtractorsFactory experimentalSetCodecsToParseWithinGopSampleDependencies_2(int codecFlags) {
        return this;
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
        return this;
    }

    /**
     * Kinds 3 to 12, except 6, each pass the event time and a typed payload to a matching
     * DefaultAnalyticsCollector helper; any other kind, 6 included, treats second as a CueGroup.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 3:
                DefaultAnalyticsCollector.I((AnalyticsListener.EventTime) this.first, (PlaybackParameters) this.second, (AnalyticsListener) obj);
                break;
            case 4:
                DefaultAnalyticsCollector.a((AnalyticsListener.EventTime) this.first, (TrackSelectionParameters) this.second, (AnalyticsListener) obj);
                break;
            case 5:
                DefaultAnalyticsCollector.d0((AnalyticsListener.EventTime) this.first, (Player.Commands) this.second, (AnalyticsListener) obj);
                break;
            case 7:
                DefaultAnalyticsCollector.h((AnalyticsListener.EventTime) this.first, (AudioAttributes) this.second, (AnalyticsListener) obj);
                break;
            case 8:
                DefaultAnalyticsCollector.E((AnalyticsListener.EventTime) this.first, (Metadata) this.second, (AnalyticsListener) obj);
                break;
            case 9:
                DefaultAnalyticsCollector.v((AnalyticsListener.EventTime) this.first, (Tracks) this.second, (AnalyticsListener) obj);
                break;
            case 10:
                DefaultAnalyticsCollector.M((AnalyticsListener.EventTime) this.first, (List) this.second, (AnalyticsListener) obj);
                break;
            case 11:
                DefaultAnalyticsCollector.w((AnalyticsListener.EventTime) this.first, (DeviceInfo) this.second, (AnalyticsListener) obj);
                break;
            case 12:
                DefaultAnalyticsCollector.o((AnalyticsListener.EventTime) this.first, (VideoSize) this.second, (AnalyticsListener) obj);
                break;
            default:
                DefaultAnalyticsCollector.l0((AnalyticsListener.EventTime) this.first, (CueGroup) this.second, (AnalyticsListener) obj);
                break;
        }
    }

    /**
     * Ignores kind: first must be the VlcPlayerController and second the MediaPlayer that raised
     * the event. The nested checks send each event type to one branch at most, and unlisted types
     * change nothing.
     */
    @Override // org.videolan.libvlc.MediaPlayer.EventListener
    public final void onEvent(AbstractVLCEvent event) {
        VlcPlayerController vlcPlayerController = (VlcPlayerController) this.first;
        StateRef durationState = vlcPlayerController.durationFlow;
        StateRef playingState = vlcPlayerController.playingState;
        StateRef loadingState = vlcPlayerController.loadingState;
        AppScope2 scope = vlcPlayerController.scope;
        MediaPlayer mediaPlayer = (MediaPlayer) this.second;
        MediaPlayer.Event playerEvent = (MediaPlayer.Event) event;
        int type = playerEvent.type;
        // Type 259, the buffering path, is handled in the last else of this chain.
        if (type != 259) {
            if (type != 260) {
                if (type != 261) {
                    if (type != 262) {
                        if (type == 265) {
                            // For a VOD, or during a retry, playback state returns to
                            // idle. Otherwise the release task with mode 5 is scheduled instead.
                            if (!vlcPlayerController.isLiveStream || vlcPlayerController.isRetrying) {
                                Boolean stopped = Boolean.FALSE;
                                playingState.getClass();
                                playingState.h(null, stopped);
                                loadingState.getClass();
                                loadingState.h(null, stopped);
                                vlcPlayerController.resetPositionTracking();
                                // For non-live media with a subtitle URL, a job with mode 4 is
                                // also launched on the controller's scope.
                                if (!vlcPlayerController.isLiveStream && vlcPlayerController.subtitleUrl.length() > 0) {
                                    FlowSharing.K(scope, null, null, new PlayerControllerJob(vlcPlayerController, null, 4), 3);
                                }
                            } else {
                                gz0 dispatcher = m51.a;
                                FlowSharing.K(scope, v03.a, null, new ReleaseSurfaceTask(vlcPlayerController, null, 5), 2);
                            }
                        } else if (type != 266) {
                            if (type == 267) {
                                // While seekPending is set, neither the position nor a
                                // ControllerUpdate is written, but resumeIfBuffered still runs; a
                                // negative time is stored as 0.
                                long timeChanged = playerEvent.getTimeChanged();
                                if (!vlcPlayerController.seekPending) {
                                    StateRef positionState = vlcPlayerController.positionState;
                                    if (timeChanged < 0) {
                                        timeChanged = 0;
                                    }
                                    positionState.getClass();
                                    positionState.h(null, timeChanged);
                                }
                                // A ControllerUpdate with mode 0 follows only a positive time.
                                if (timeChanged > 0 && !vlcPlayerController.seekPending) {
                                    vlcPlayerController.updateState(new ControllerUpdate(vlcPlayerController, 0));
                                }
                                vlcPlayerController.resumeIfBuffered(mediaPlayer);
                            } else if (type == 273) {
                                // A negative length is stored as 0, the same clamp used on the
                                // length read when playback starts.
                                long lengthChanged = playerEvent.getLengthChanged();
                                if (lengthChanged < 0) {
                                    lengthChanged = 0;
                                }
                                durationState.getClass();
                                durationState.h(null, lengthChanged);
                            } else if (type != 274) {
                                // The three types 276, 277 and 278 all launch the same track
                                // refresh coroutine.
                                if (type == 276 || type == 277 || type == 278) {
                                    gz0 dispatcher = m51.a;
                                    FlowSharing.K(scope, my0.s, null, new TracksUpdateCoroutine(vlcPlayerController, null), 2);
                                }
                            } else if (playerEvent.getVoutCount() > 0) {
                                // Reached only when getVoutCount is positive; a count of zero
                                // leaves state as it is.
                                vlcPlayerController.updateState(new ControllerUpdate(vlcPlayerController, 1));
                                gz0 dispatcher = m51.a;
                                FlowSharing.K(scope, my0.s, null, new TracksUpdateCoroutine(vlcPlayerController, null), 2);
                            }
                        } else {
                            // Each error is logged and recorded to Crashlytics with the URL,
                            // stream flag and current pendingSeeks before the retry decision.
                            Log.e("VLCPlayerController", "MediaPlayer Event: EncounteredError");
                            RuntimeException error = new RuntimeException("VLC EncounteredError: url=" + vlcPlayerController.currentVideoUrl + ", streaming=" + vlcPlayerController.isLiveStream + ", retryCount=" + vlcPlayerController.pendingSeeks);
                            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).log("VLC EncounteredError: url=" + vlcPlayerController.currentVideoUrl + ", streaming=" + vlcPlayerController.isLiveStream);
                            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(error);
                            // pendingSeeks is reset to 0 when playback starts, so it counts
                            // consecutive errors. Starting from 0, three errors each increment it
                            // and schedule task mode 6, and the fourth arrives with 3 and ends in
                            // the error state. An error while isRetrying goes straight to the
                            // error state.
                            if (vlcPlayerController.pendingSeeks >= 3 || vlcPlayerController.isRetrying) {
                                // Any running progressJob is cancelled before the error state is
                                // published.
                                oa2 job = vlcPlayerController.progressJob;
                                if (job != null) {
                                    job.e(null);
                                }
                                Boolean failed = Boolean.TRUE;
                                loadingState.getClass();
                                loadingState.h(null, failed);
                                vlcPlayerController.resetPositionTracking();
                                StateRef playbackState = vlcPlayerController.playbackState;
                                ErrorState errorState = new ErrorState("Playback error - max retries reached");
                                playbackState.getClass();
                                playbackState.h(null, errorState);
                            } else {
                                vlcPlayerController.pendingSeeks++;
                                gz0 dispatcher = m51.a;
                                FlowSharing.K(scope, v03.a, null, new ReleaseSurfaceTask(vlcPlayerController, null, 6), 2);
                            }
                        }
                    } else {
                        // Sets playing to false and resets tracking, leaving loadingState
                        // untouched.
                        Boolean paused = Boolean.FALSE;
                        playingState.getClass();
                        playingState.h(null, paused);
                        vlcPlayerController.resetPositionTracking();
                    }
                } else {
                    // Unlike the branch above, this one also clears loadingState and sends
                    // SubtitleTrackChanged(21).
                    Boolean stopped = Boolean.FALSE;
                    playingState.getClass();
                    playingState.h(null, stopped);
                    vlcPlayerController.updateState(new SubtitleTrackChanged(21));
                    loadingState.getClass();
                    loadingState.h(null, stopped);
                    vlcPlayerController.resetPositionTracking();
                }
            } else {
                // On playback start: playing becomes true, the retry counter is cleared, the
                // duration comes from getLength with a negative value stored as 0, and loading is
                // cleared.
                Boolean playing = Boolean.TRUE;
                playingState.getClass();
                playingState.h(null, playing);
                vlcPlayerController.pendingSeeks = 0;
                long length = mediaPlayer.getLength();
                if (length < 0) {
                    length = 0;
                }
                durationState.getClass();
                durationState.h(null, length);
                Boolean loading = Boolean.FALSE;
                loadingState.getClass();
                loadingState.h(null, loading);
                vlcPlayerController.resetPositionTracking();
            }
        } else {
            // Buffering arrives as a float percentage and the cast truncates it, e.g. 57.9 becomes
            // 57. The stored value is skipped while seekPending, but BufferingUpdate is always
            // sent, and resumeIfBuffered runs only below 100.
            int buffering = (int) playerEvent.getBuffering();
            if (!vlcPlayerController.seekPending) {
                StateRef bufferedState = vlcPlayerController.bufferedState;
                Integer bufferedValue = Integer.valueOf(buffering);
                bufferedState.getClass();
                bufferedState.h(null, bufferedValue);
            }
            vlcPlayerController.updateState(new BufferingUpdate(buffering));
            if (buffering < 100) {
                vlcPlayerController.resumeIfBuffered(mediaPlayer);
            }
        }
    }

    /**
     * Same as the other setters: the parser factory is discarded.
     */
    @Override
    public final ExtractorsFactory setSubtitleParserFactory_2(SubtitleParser.Factory factory) {
        return this;
    }

    /**
     * The uri and map are ignored; the result is the same as from the no-argument overload.
     */
    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors(Uri uri, Map map) {
        return createExtractors();
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        // Ignores kind: forwards the collector in first, the player in second, the listener and
        // the event flags.
        DefaultAnalyticsCollector.A((DefaultAnalyticsCollector) this.first, (Player) this.second, (AnalyticsListener) obj, flagSet);
    }
}
