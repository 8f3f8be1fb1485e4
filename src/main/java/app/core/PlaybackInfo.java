/*
 * Holds an immutable pair of playback position and playback speed, with a kotlinx.serialization
 * companion. One constructor is used when deserializing and demands both fields. The other builds
 * values directly. equals, hashCode and toString cover exactly these two fields.
 */
package app.core;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class PlaybackInfo {

    public static final SerializerHolder2 Companion = new SerializerHolder2();
	public final double currentPlayPosition;
	public final float currentPlaySpeed;

    public PlaybackInfo(int i, float f, double d) {
        // Bits 0 and 1 of i mark which fields were present, and both are required. Example: i = 1
        // means the speed is missing, so the missing-field exception is thrown before any field is
        // assigned.
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, PlaybackInfoSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.currentPlayPosition = d;
        this.currentPlaySpeed = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackInfo)) {
            return false;
        }
        PlaybackInfo playbackInfo = (PlaybackInfo) obj;
        // Double.compare and Float.compare make NaN equal to NaN and 0.0 unequal to -0.0, so
        // hashCode, which is built from the same bit patterns, stays consistent.
        if (Double.compare(this.currentPlayPosition, playbackInfo.currentPlayPosition) != 0) {
            return false;
        }
        return Float.compare(this.currentPlaySpeed, playbackInfo.currentPlaySpeed) == 0;
    }

    @Override
    public final int hashCode() {
        long bits = Double.doubleToLongBits(this.currentPlayPosition);
        // Multiplies the folded 64-bit position hash by 31 and then adds the speed's bits.
        return Float.floatToIntBits(this.currentPlaySpeed) + (((int) (bits ^ (bits >>> 32))) * 31);
    }

    @Override
    public final String toString() {
        return "PlaybackInfo(currentPlayPosition=" + this.currentPlayPosition + ", currentPlaySpeed=" + this.currentPlaySpeed + ')';
    }

    public PlaybackInfo(double d, float f) {
        this.currentPlayPosition = d;
        this.currentPlaySpeed = f;
    }
}
