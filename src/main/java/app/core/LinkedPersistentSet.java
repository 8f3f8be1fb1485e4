/*
 * Insertion-ordered set over the dr3 map. Each element maps to an fs2 link holding its previous
 * (a) and next (b) element, first and last mark the ends, and rg4.R means no neighbour. Adding and
 * removing return a new set built from an updated map, and iteration walks the links from first
 * through rt1.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;

import app.core.dr3;
import app.core.fs2;
import app.core.gg5;
import app.core.p2;
import app.core.qe2;
import app.core.rg4;
import app.core.rt1;
import app.core.t32;

public final class LinkedPersistentSet extends p2 implements t32, Collection, qe2 {
    public static final LinkedPersistentSet EMPTY;
    public final Object first;
    public final Object last;
    public final dr3 map;

    static {
        rg4 endMarker = rg4.R;
        EMPTY = new LinkedPersistentSet(endMarker, endMarker, dr3.s);
    }

    public LinkedPersistentSet(Object obj, Object obj2, dr3 map) {

        this.first = obj;
        this.last = obj2;
        this.map = map;
    }

    @Override
    public final int a() {
        return this.map.r;
    }

    public final LinkedPersistentSet addElement(Object obj) {
        dr3 current = this.map;
        // A duplicate returns this same set, so the element keeps its position.
        if (current.containsKey(obj)) {
            return this;
        }
        if (isEmpty()) {
            return new LinkedPersistentSet(obj, obj, current.c(obj, new fs2()));
        }
        Object previousLast = this.last;
        Object lastEntry = current.get(previousLast);
        // A non-empty set must hold an entry for last; a missing entry throws NullPointerException
        // here.
        lastEntry.getClass();
        fs2 lastLinks = (fs2) lastEntry;
        // Adding C to A,B rewrites B's link to (A, C) and adds C with previous B; first stays A
        // and last becomes C.
        dr3 updated = current.c(previousLast, new fs2(lastLinks.a, obj)).c(obj, new fs2(previousLast));
        return new LinkedPersistentSet(this.first, obj, updated);
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    public final LinkedPersistentSet removeElement(Object obj) {
        dr3 current = this.map;
        fs2 links = (fs2) current.get(obj);
        if (links == null) {
            return this;
        }
        Object previous = links.a;
        Object next = links.b;
        // Drop the element's own entry from the hash trie.
        gg5 root = current.q;
        gg5 newRoot = root.v(obj != null ? obj.hashCode() : 0, 0, obj);
        // A null element hashes as 0. A null root replaces the map with dr3.s; otherwise the size
        // drops by one.
        if (root != newRoot) {
            if (newRoot == null) {
                current = dr3.s;
            } else {
                current = new dr3(newRoot, current.r - 1);
            }
        }
        rg4 endMarker = rg4.R;
        if (previous != endMarker) {
            Object previousEntry = current.get(previous);
            previousEntry.getClass();
            fs2 previousLinks = (fs2) previousEntry;
            current = current.c(previous, new fs2(previousLinks.a, next));
        }
        if (next != endMarker) {
            Object nextEntry = current.get(next);
            nextEntry.getClass();
            fs2 nextLinks = (fs2) nextEntry;
            current = current.c(next, new fs2(previous, nextLinks.b));
        }
        // Removing B from A,B,C joins A and C. Removing the sole element leaves both ends as
        // rg4.R, the same shape as EMPTY.
        Object newFirst = previous != endMarker ? this.first : next;
        Object newLast = next != endMarker ? this.last : previous;
        return new LinkedPersistentSet(newFirst, newLast, current);
    }

    @Override
    public final Iterator iterator() {
        return new rt1(this.first, this.map);
    }
}
