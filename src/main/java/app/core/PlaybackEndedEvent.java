/*
 * Immutable pair of a session id and a backend name, with value equality, a 31-based hash and a
 * readable toString.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEndedEvent {
    public final String sessionId;
    public final String backend;

    public PlaybackEndedEvent(String sessionId, String backend) {
        this.sessionId = sessionId;
        this.backend = backend;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PlaybackEndedEvent) {
                PlaybackEndedEvent other = (PlaybackEndedEvent) o;
                // sessionId is compared in a null-tolerant way, but backend must be non-null for
                // this comparison.
                if (Intrinsics.areEqual(sessionId, other.sessionId) && backend.equals(other.backend)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is sessionId.hashCode() * 31 + backend.hashCode(), so both fields must be
        // non-null here.
        int i = sessionId.hashCode() * 31;
        return backend.hashCode() + i;
    }

    @Override
    public final String toString() {
        return "PlaybackEndedEvent(sessionId=" + sessionId + ", backend=" + backend + ")";
    }
}
