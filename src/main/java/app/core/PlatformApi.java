/*
 * Static wrappers around Android platform calls that set ViewStructure flags, its id and bounds,
 * and that configure AudioTrack and PlaybackParams objects.
 */
package app.core;

import android.media.AudioDeviceInfo;
import android.media.AudioTrack;
import android.media.PlaybackParams;
import android.view.ViewStructure;

import java.nio.ByteBuffer;

public abstract class PlatformApi {
    public static void markCheckable(ViewStructure viewStructure) {
        viewStructure.setCheckable(true);
    }

    public static void markClickable(ViewStructure viewStructure) {
        viewStructure.setClickable(true);
    }

    public static void markFocusable(ViewStructure viewStructure) {
        viewStructure.setFocusable(true);
    }

    public static void markLongClickable(ViewStructure viewStructure) {
        viewStructure.setLongClickable(true);
    }

    public static PlaybackParams withFallbackMode(PlaybackParams playbackParams) {
        // Sets the audio fallback mode on the given params, and setAudioFallbackMode returns that
        // same object.
        return playbackParams.setAudioFallbackMode(2);
    }

    public static void setDimens(ViewStructure viewStructure, int left, int top, int width, int height) {
        // Scroll offsets are fixed at 0, so left and top give the position and width and height
        // the size.
        viewStructure.setDimens(left, top, 0, 0, width, height);
    }

    public static void markDisabled(ViewStructure viewStructure) {
        viewStructure.setEnabled(false);
    }

    public static void setViewId(ViewStructure viewStructure, int id, String packageName) {
        // Entry type and entry name are passed as null, so only the numeric id and the package are
        // set.
        viewStructure.setId(id, packageName, null, null);
    }

    public static int writeBuffer(AudioTrack audioTrack, ByteBuffer byteBuffer, int size, long timestamp) {
        // The timestamp passes straight to the four-argument write, whose result is the byte count
        // written or a negative error code.
        return audioTrack.write(byteBuffer, size, 1, timestamp);
    }

    public static PlaybackParams createPlaybackParams() {
        return new PlaybackParams();
    }

    public static void applyPreferredDevice(AudioTrack audioTrack, AudioDeviceInfo audioDeviceInfo) {
        audioTrack.setPreferredDevice(audioDeviceInfo);
    }
}
