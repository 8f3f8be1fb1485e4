package app.core;

import com.google.firebase.Firebase;
import com.google.firebase.crashlytics.FirebaseCrashlyticsKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.videolan.libvlc.MediaPlayer;

/**
 * Sets the VLC playback rate and records the speed in the controller's state.
 */
public final class SetPlaybackSpeedAction extends SuspendLambda2 implements Function2 {

    public final float speed;
    public final VLCPlayerController controller;

    public SetPlaybackSpeedAction(VLCPlayerController controller, float speed, Continuation continuation) {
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
        CoroutineUtils.checkResult(raw);
        // A released controller is left untouched.
        if (this.controller.released.get()) {
            return UnitValue.INSTANCE;
        }
        MediaPlayer mp;
        try {
            mp = controller.mediaPlayer;
        }
        catch (Exception e) {
            Exception exception = e;
            ErrorLogger.logError("setPlaybackSpeed: Error: ", exception.getMessage(), "VLCPlayerController", exception);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(exception);
            return UnitValue.INSTANCE;
        }
        float speed = this.speed;
        try {
            // With no media player, the state still records the new speed.
            if (mp != null) {
                mp.setRate(speed);
            }
            this.controller.updateState(new AlphaUpdater(speed));
            return UnitValue.INSTANCE;
        }
        catch (Exception e) {
            // Errors are logged and sent to Crashlytics and never propagate. The result is always
            // Unit.
            Exception exception = e;
            ErrorLogger.logError("setPlaybackSpeed: Error: ", exception.getMessage(), "VLCPlayerController", exception);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(exception);
            return UnitValue.INSTANCE;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once on a fresh copy, because invokeSuspend here never suspends.
        SetPlaybackSpeedAction action = (SetPlaybackSpeedAction) create((TaskScope) obj, (Continuation) obj2);
        action.invokeSuspend(UnitValue.INSTANCE);
        return UnitValue.INSTANCE;
    }

}
