/*
 * Base iterator over the first size slots of an array. hasNext compares index with size, and
 * remove always throws. reset repoints buffer, size and index so one instance can be reused.
 */
package app.core;

import java.util.Iterator;

public abstract class ReadOnlyArrayIterator implements Iterator, IteratorMarker {
    public Object[] buffer = ArrayDefaults.EMPTY.buffer;
    public int index;
    public int size;

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * The parameters come in the order buffer, size, index.
     */
    public final void reset(Object[] buffer, int size, int index) {
        this.buffer = buffer;
        this.size = size;
        this.index = index;
    }
}
