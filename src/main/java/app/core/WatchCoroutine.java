package app.core;

import android.util.Log;

import com.google.firebase.Firebase;
import com.google.firebase.crashlytics.FirebaseCrashlyticsKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.videolan.libvlc.MediaPlayer;

import app.core.c16;
import app.core.f96;
import app.core.oa2;
import app.core.oj5;
import app.core.pn0;
import app.core.ty;
import app.core.wq0;
import app.core.z65;

/**
 * One coroutine class for two jobs, chosen by kind. Kind 0 removes the continue-watching item
 * whose id is position; any other value seeks a VLC player to position.
 */
public final class WatchCoroutine extends z65 implements Function2 {
    public final int kind;
    public final Object target;
    public final long position;

    public WatchCoroutine(Object target, long position, Continuation continuation, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The copy keeps target and position; any kind other than 0 is rebuilt as 1.
        switch (kind) {
            case 0:
                return new WatchCoroutine((ContinueWatchingRepo) this.target, this.position, completion, 0);
            default:
                return new WatchCoroutine((VlcPlayerController) this.target, this.position, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches build a fresh copy and run it with unit; the result is always unit.
        switch (this.kind) {
            case 0:
                WatchCoroutine continueWatchingRepo = (WatchCoroutine) create((wq0) obj, (Continuation) obj2);
                oj5 unit = oj5.a;
                continueWatchingRepo.invokeSuspend(unit);
                return unit;
            default:
                WatchCoroutine vlcPlayerController = (WatchCoroutine) create((wq0) obj, (Continuation) obj2);
                oj5 unit2 = oj5.a;
                vlcPlayerController.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                ty.C0(obj);
                try {
                    SubtitleLoader subtitleLoader = ((ContinueWatchingRepo) this.target).subtitleLoader;
                    long itemId = this.position;
                    ((SeriesDetailsRepository) subtitleLoader.repository).database.continueWatchingStore().remove(itemId);
                } catch (Exception e) {
                    // A failed removal is only logged; the coroutine still completes normally.
                    Log.e("ContinueWatchingVM", "Error removing continue watching: " + e.getMessage());
                }
                return oj5.a;
            default:
                ty.C0(obj);
                VlcPlayerController controller = (VlcPlayerController) this.target;
                pn0 scope = controller.scope;
                // Once released is set, nothing runs: no seek and no new job.
                if (!controller.released.get()) {
                    try {
                        try {
                            MediaPlayer mediaPlayer = controller.mediaPlayer;
                            if (mediaPlayer != null) {
                                long time = this.position;
                                // Media that is not seekable only logs a warning. A null player
                                // does nothing. The finally block still runs in both cases.
                                if (mediaPlayer.isSeekable()) {
                                    mediaPlayer.setTime(time);
                                } else {
                                    c16.p(Log.w("VLCPlayerController", "seekTo: Media is not seekable"));
                                }
                            }
                        } catch (Exception e) {
                            Log.e("VLCPlayerController", "seekTo: Error: " + e.getMessage(), e);
                            // Errors are logged and recorded with Crashlytics, not rethrown.
                            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
                        }
                    } finally {
                        // This runs even when the seek throws. The old job, if any, gets e(null),
                        // and a new PlayerControllerJob is launched on the controller's scope.
                        oa2 job = controller.job;
                        if (job != null) {
                            job.e(null);
                        }
                        controller.job = f96.K(scope, null, null, new PlayerControllerJob(controller, null, 2), 3);
                    }
                }
                return oj5.a;
        }
    }
}
