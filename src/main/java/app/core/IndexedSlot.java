/*
 * Holds one immutable int index on a coroutine base type.
 */
package app.core;

public final class IndexedSlot extends kotlinx.coroutines.internal.a {
    public final int index;

    public IndexedSlot(int index) {
        this.index = index;
    }
}
