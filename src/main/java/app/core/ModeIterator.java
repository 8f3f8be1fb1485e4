/*
 * One iterator class whose behavior is chosen by mode, which the constructor used fixes. Mode 0
 * walks a generated sequence from a seed supplier and a step function until one returns null.
 * Modes 1 and 2 delegate to an inner iterator built over a builder and remove through that
 * builder. Mode 3 follows a chain of keys through a map, starting from a given first key. Mode 4
 * yields elements of another iterator while they are i60 instances and stops at the first that is
 * not. hasNext may compute an element ahead, and next returns it.
 */
package app.core;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public class ModeIterator<T> implements Iterator<T>, qe2 {
    public final int mode;
    public Object current;
    /**
     * This holds the sequence (mode 0), the builder (modes 1 and 2), the map (mode 3) or the
     * wrapped iterator (mode 4); each mode casts it back to its own type.
     */
    public final Object source;
    /**
     * Its meaning depends on mode. For modes 0 and 4 it is the step status: negative means not
     * computed, 1 means an element is ready and 0 means exhausted. For modes 1 and 2 it is a
     * remove index, with -1 meaning none. For mode 3 it counts the keys returned so far.
     */
    public int state;

    /**
     * State starts at 0, so for an empty map hasNext returns false at once.
     */
    public ModeIterator(Object first, Map map) {
        this.mode = 3;
        this.current = first;
        this.source = map;
    }

    public ModeIterator(cb3 builder) {
        this.mode = 2;
        this.source = builder;
        this.state = -1;
        this.current = hr4.f(new bb3(builder, this, null));
    }

    public ModeIterator(ta3 builder) {
        this.mode = 1;
        this.source = builder;
        this.state = -1;
        this.current = hr4.f(new sa3(builder, this, null));
    }

    /**
     * A state of -2 makes the first advance call the seed supplier rather than the step function.
     */
    public ModeIterator(uj1 sequence) {
        this.mode = 0;
        this.source = sequence;
        this.state = -2;
    }

    public ModeIterator(fq filtered) {
        this.mode = 4;
        this.source = ((er4) filtered.b).iterator();
        this.state = -1;
    }

    // Computes the next generated element; -2 means the seed has not been produced yet.
    public void advance() {
        Object obj;
        int i = this.state;
        uj1 sequence = (uj1) this.source;
        if (i == -2) {
            obj = ((hr1) sequence.b).invoke();
        } else {
            obj = ((Function1) sequence.c).invoke(this.current);
        }
        this.current = obj;
        // A null result ends iteration: state 0 is not negative, so neither function is called
        // again.
        this.state = obj != null ? 1 : 0;
    }

    public void prepareNext() {
        Iterator it = (Iterator) this.source;
        if (it.hasNext()) {
            Object next = it.next();
            // Iteration ends at the first non-i60 element or when the source runs out. Either way
            // state becomes 0, and since it is no longer -1, prepareNext is never called again.
            if (next instanceof i60) {
                this.state = 1;
                this.current = next;
                return;
            }
        }
        this.state = 0;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                if (this.state < 0) {
                    advance();
                }
                return this.state == 1;
            case 1:
                return ((fr4) this.current).hasNext();
            case 2:
                return ((fr4) this.current).hasNext();
            case 3:
                // Example: for a map of 3 entries, three next calls raise state to 3, and hasNext
                // then returns false because 3 < 3 fails.
                return this.state < ((Map) this.source).size();
            default:
                if (this.state == -1) {
                    prepareNext();
                }
                return this.state == 1;
        }
    }

    @Override // java.util.Iterator
    public T next() {
        T t;
        switch (this.mode) {
            case 0:
                if (this.state < 0) {
                    advance();
                }
                if (this.state != 0) {
                    t = (T) this.current;
                    // Resetting to -1 rather than -2 makes the following advance apply the step
                    // function to the element just returned.
                    this.state = -1;
                    break;
                } else {
                    bd5.c();
                    t = null;
                    break;
                }
            case 1:
                return (T) ((fr4) this.current).next();
            case 2:
                return (T) ((fr4) this.current).next();
            case 3:
                if (hasNext()) {
                    Object obj = this.current;
                    this.state++;
                    // current becomes the b value of this key's entry, which the following call
                    // looks up in turn. When no entry is found for the key, the chain is broken
                    // and next throws ConcurrentModificationException.
                    fs2 entry = (fs2) ((Map) this.source).get(obj);
                    if (entry != null) {
                        this.current = entry.b;
                        t = (T) obj;
                        break;
                    } else {
                        throw new ConcurrentModificationException("Hash code of an element (" + obj + ") has changed after it was added to the persistent set.");
                    }
                } else {
                    bd5.c();
                    t = null;
                    break;
                }
            default:
                if (this.state == -1) {
                    prepareNext();
                }
                if (this.state != 0) {
                    t = (T) this.current;
                    // current is cleared and state reset to -1, so the following hasNext or next
                    // pulls a new element from the source.
                    this.current = null;
                    this.state = -1;
                    break;
                } else {
                    bd5.c();
                    t = null;
                    break;
                }
        }
        return t;
    }

    @Override // java.util.Iterator
    public void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                // Removal happens only when state holds an index. State then returns to -1, so a
                // second remove without another step does nothing.
                int i = this.state;
                if (i != -1) {
                    ta3 builder = (ta3) this.source;
                    builder.r.h(i);
                    this.state = -1;
                    return;
                }
                return;
            case 2:
                int i2 = this.state;
                if (i2 != -1) {
                    cb3 builder2 = (cb3) this.source;
                    builder2.r.m(i2);
                    this.state = -1;
                    return;
                }
                return;
            case 3:
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
