/*
 * Runs one of two coroutine bodies chosen by kind. Kind 0 removes the continue-watching record
 * whose id is position. Any other kind seeks a VLC media player to position and then restarts the
 * controller's state job. create copies target, position and kind onto a new continuation, and
 * invoke builds that copy and runs its body at once. Both bodies finish without suspending and
 * return Unit.
 */
package app.core;

import android.util.Log;

import com.google.firebase.Firebase;
import com.google.firebase.crashlytics.FirebaseCrashlyticsKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import java.util.concurrent.CancellationException;
import kotlin.jvm.functions.Function2;

import org.videolan.libvlc.MediaPlayer;

public final class WatchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 selects the removal body; create turns any other value into 1, the seek body.
     */
    public final int kind;
    /**
     * This is a ContinueWatchingRepo for kind 0 and a VLCPlayerController otherwise. The cast in
     * create throws ClassCastException if the target and kind do not match.
     */
    public final Object target;
    /**
     * This is the item id for kind 0 and the time passed to MediaPlayer.setTime otherwise.
     */
    public final long position;

    public WatchCoroutine(Object target, long position, Continuation continuation, int kind) {
        // Arity 2 matches the scope and continuation arguments of invoke.
        super(2, continuation);
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        switch (kind) {
            case 0:
                return new WatchCoroutine((ContinueWatchingRepo) this.target, this.position, completion, 0);
            default:
                return new WatchCoroutine((VLCPlayerController) this.target, this.position, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                WatchCoroutine continueWatchingRepo = (WatchCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                // The result of invokeSuspend is ignored, and Unit is returned whichever body ran.
                continueWatchingRepo.invokeSuspend(unit);
                return unit;
            default:
                WatchCoroutine vlcPlayerController = (WatchCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                vlcPlayerController.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure result.
                ResultKt.throwOnFailure(obj);
                try {
                    SubtitleLoader subtitleLoader = ((ContinueWatchingRepo) this.target).subtitleLoader;
                    long itemId = this.position;
                    ((SeriesDetailsRepository) subtitleLoader.getRepository()).database.continueWatchingStore().remove(itemId);
                } catch (Exception e) {
                    // Exceptions stop here: the removal is not retried and the caller still gets
                    // Unit.
                    Log.e("ContinueWatchingVM", "Error removing continue watching: " + e.getMessage());
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                VLCPlayerController controller = (VLCPlayerController) this.target;
                CoroutineScope scope = controller.scope;
                // Once released is set, neither the seek nor the job restart runs.
                if (!controller.released.get()) {
                    try {
                        try {
                            MediaPlayer mediaPlayer = controller.mediaPlayer;
                            if (mediaPlayer != null) {
                                long time = this.position;
                                // Non-seekable media only logs a warning, and the position is
                                // dropped.
                                if (mediaPlayer.isSeekable()) {
                                    mediaPlayer.setTime(time);
                                } else {
                                    Log.w("VLCPlayerController", "seekTo: Media is not seekable");
                                }
                            }
                        } catch (Exception e) {
                            Log.e("VLCPlayerController", "seekTo: Error: " + e.getMessage(), e);
                            // Seek errors are logged and reported to Crashlytics, then swallowed.
                            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
                        }
                    } finally {
                        // The finally block runs whether or not the seek threw, including when
                        // mediaPlayer is null. It cancels the previous state job before storing
                        // the new one, so stateJob always refers to the newest job.
                        Job job = controller.stateJob;
                        if (job != null) {
                            job.cancel((CancellationException) null);
                        }
                        // The new job runs PlayerControllerJob.resetSeekPending in the
                        // controller's scope with default start.
                        controller.stateJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new PlayerControllerJob(controller).resetSeekPending(c));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
