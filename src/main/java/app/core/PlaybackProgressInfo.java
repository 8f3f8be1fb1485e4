/*
 * Immutable value holding a resume status together with playback position and duration in
 * milliseconds; equals, hashCode and toString all cover the three fields.
 */
package app.core;

public final class PlaybackProgressInfo {
    public final long durationMs;
    public final ResumeStatus state;
    public final long positionMs;

    public PlaybackProgressInfo(ResumeStatus resumeStatus, long positionMs, long durationMs) {
        this.state = resumeStatus;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PlaybackProgressInfo) {
            PlaybackProgressInfo other = (PlaybackProgressInfo) obj;
            // The status is compared with ==, so two infos match only when they hold the identical
            // ResumeStatus object and the same two longs.
            return this.state == other.state && this.positionMs == other.positionMs && this.durationMs == other.durationMs;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int as Long.hashCode does: 2^32+5 becomes (2^32+5) ^ 1, whose
        // low 32 bits are 4. The three parts are then combined with multiplier 31, and state must
        // be non-null.
        return (((this.state.hashCode() * 31) + ((int) (this.positionMs ^ (this.positionMs >>> 32)))) * 31) + ((int) (this.durationMs ^ (this.durationMs >>> 32)));
    }

    @Override
    public final String toString() {
        return "PlaybackProgressInfo(state=" + this.state + ", positionMs=" + this.positionMs + ", durationMs=" + this.durationMs + ")";
    }
}
