/*
 * Runs one coroutine step that attaches a libVLC MediaPlayer to a video layout and applies the
 * controller's scale mode, but only if its request is still the current one. create copies the
 * captured fields into a fresh instance for each launch, and invoke builds one and runs
 * invokeSuspend at once. invokeSuspend compares requestId with controller.playbackGeneration, so a
 * launch left behind by a newer request does nothing. It never suspends.
 */
package app.core;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;

public final class MediaPlaybackStarter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int requestId;
    public final VLCPlayerController controller;
    public final VLCVideoLayout videoLayout;
    public final MediaPlayer mediaPlayer;

    public MediaPlaybackStarter(int requestId, VLCPlayerController controller, VLCVideoLayout videoLayout, MediaPlayer mediaPlayer, Continuation continuation) {
        super(2, continuation);
        this.requestId = requestId;
        this.controller = controller;
        this.videoLayout = videoLayout;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        VLCVideoLayout layout = videoLayout;
        MediaPlayer mp = mediaPlayer;
        return new MediaPlaybackStarter(requestId, controller, layout, mp, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The result of invokeSuspend is not returned; invoke always answers Unit.
        MediaPlaybackStarter starter = (MediaPlaybackStarter) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        starter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Rethrows when the coroutine is resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        // A generation mismatch means a newer playback request has replaced this one, so nothing
        // is attached or scaled.
        if (requestId != controller.playbackGeneration) {
            return unit;
        }
        VLCVideoLayout layout = videoLayout;
        // With a null layout no views are attached, but the scale mode below is still applied.
        if (layout != null) {
            MediaPlayer mp = mediaPlayer;
            mp.attachViews(layout, null, true, false);
            // The window size is set only once the layout has a positive width and height; before
            // layout both are 0 and this step is skipped.
            if (layout.getWidth() > 0 && layout.getHeight() > 0) {
                mp.getVLCVout().setWindowSize(layout.getWidth(), layout.getHeight());
            }
        }
        // A failure to apply the scale mode is logged as a warning and not rethrown, so this step
        // still finishes.
        try {
            mediaPlayer.setVideoScale(VideoScaleMapper.toVideoScale(controller.scaleMode));
        } catch (Exception e) {
            Log.w("VLCPlayerController", "startMediaPlayback: Could not apply display mode: " + e.getMessage());
        }
        return unit;
    }
}
