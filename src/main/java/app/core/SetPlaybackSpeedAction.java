/*
 * Suspending action that sets the playback rate on a libVLC media player held by a controller,
 * then pushes the new speed into the controller's playback state. It does nothing once the
 * controller has been released. Any exception from reading the player or applying the rate is
 * logged and recorded to Crashlytics instead of propagating, and every path returns the unit
 * value.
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

public final class SetPlaybackSpeedAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final float speed;
    public final VLCPlayerController controller;

    public SetPlaybackSpeedAction(VLCPlayerController controller, float speed, Continuation continuation) {
        // Arity 2 matches the scope and continuation arguments taken by invoke.
        super(2, continuation);
        this.controller = controller;
        this.speed = speed;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetPlaybackSpeedAction(this.controller, this.speed, continuation);
    }

    @Override
    public final Object invokeSuspend(Object raw) {
        ResultKt.throwOnFailure(raw);
        // Checked before the player is touched, so a released controller is left unchanged.
        if (this.controller.released.get()) {
            return Unit.INSTANCE;
        }
        MediaPlayer mp;
        try {
            mp = controller.mediaPlayer;
        }
        catch (Exception e) {
            Exception exception = e;
            Log.e("VLCPlayerController", "setPlaybackSpeed: Error: " + exception.getMessage(), exception);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(exception);
            return Unit.INSTANCE;
        }
        float speed = this.speed;
        try {
            // When there is no player, setRate is skipped but the playback state still gets the
            // new speed.
            if (mp != null) {
                mp.setRate(speed);
            }
            this.controller.updatePlaybackState(new AlphaUpdater(speed));
            return Unit.INSTANCE;
        }
        catch (Exception e) {
            Exception exception = e;
            Log.e("VLCPlayerController", "setPlaybackSpeed: Error: " + exception.getMessage(), exception);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(exception);
            return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a fresh action bound to the given continuation and runs its body at once,
        // returning the unit value whatever the body yields.
        SetPlaybackSpeedAction action = (SetPlaybackSpeedAction) create((CoroutineScope) obj, (Continuation) obj2);
        action.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

}
