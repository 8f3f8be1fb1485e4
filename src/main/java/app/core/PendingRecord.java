/*
 * Slot recording the index at which a reader joined a PlaybackEvents owner; a negative
 * pendingIndex marks it free.
 */
package app.core;

import kotlin.coroutines.Continuation;

import app.core.u70;

public final class PendingRecord extends FlowSlot {
    public long pendingIndex;
    public u70 pendingReader;

    @Override
    public final Continuation[] drainWaiters(SlotOwner index) {
        // Read before the reset so the old index can be handed to releaseSlot.
        long previous = this.pendingIndex;
        this.pendingIndex = -1L;
        this.pendingReader = null;
        return ((PlaybackEvents) index).releaseSlot(previous);
    }

    @Override
    public final boolean tryRecord(SlotOwner reader) {
        PlaybackEvents playbackEvents = (PlaybackEvents) reader;
        // Already holding an index means the slot is taken, so it is refused.
        if (this.pendingIndex >= 0) {
            return false;
        }
        long current = playbackEvents.currentIndex;
        // Keeps the owner's minimum at or below every recorded index.
        if (current < playbackEvents.minCollectorIndex) {
            playbackEvents.minCollectorIndex = current;
        }
        this.pendingIndex = current;
        return true;
    }
}
