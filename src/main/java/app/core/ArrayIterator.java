/*
 * Walks an ItemArray's non-null entries and skips nulls. computeNext reports through the inherited
 * state and nextValue fields: 1 means a value is ready, 2 means the array is exhausted.
 */
package app.core;

public final class ArrayIterator extends BaseIterator {
    public final ItemArray source;
    /**
     * Starts at -1 so the first step reads slot 0. For items [null, "a"] the first call stops at
     * 1, and the next call reaches 2 and sets state 2.
     */
    public int index;

    public ArrayIterator(ItemArray source) {
        this.source = source;
        this.index = -1;
    }

    @Override
    public final void computeNext() {
        Object[] data;
        do {
            index++;
            data = source.items;

            if(index >= data.length) {
                break;
            }
            if(data[index] == null) {
                continue;
            }
            break;
        } while (true);

        if(index >= data.length) {
            state = 2;
            return;
        }

        Object result = data[index];
        result.getClass();
        nextValue = result;
        state = 1;
    }
}
