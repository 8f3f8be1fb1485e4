/*
 * A handle that, when disposed, clears its own entry in the owner's slot ring while holding the
 * owner's lock, then compacts the owner.
 */
package app.core;

public final class DisposableSlot implements t51 {

    public final PlaybackEvents owner;
    public final long index;
    public final Object value;
    public final u70 cleanup;

    public DisposableSlot(PlaybackEvents owner, long index, Object value, u70 cleanup) {
        this.owner = owner;
        this.index = index;
        this.value = value;
        this.cleanup = cleanup;
    }

    @Override
    public final void dispose() {
        PlaybackEvents owner = this.owner;
        synchronized (owner) {
            // Nothing happens for an index below owner.getHead().
            if (index >= owner.getHead()) {
                Object[] slots = owner.slots;
                slots.getClass();
                // The mask assumes slots.length is a power of two; length 8 and index 13 map to
                // slot 5. If another object now fills that slot, it is left untouched.
                if (slots[(int) index & (slots.length - 1)] != this) {
                    return;
                }
                RectUtils.setSlot(slots, index, RectUtils.EMPTY_SLOT);
                owner.compact();
            }
        }
    }
}
