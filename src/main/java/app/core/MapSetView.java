/*
 * Presents an OpenHashMap as a live Set: kind 0 exposes the map's entries and any other kind
 * exposes its keys. Reads go straight to the map through its indexOf, values array, size field and
 * containsKey. The remove, removeAll and retainAll methods call the map's prepareModification
 * before changing anything, and single removals go by slot through removeAt. Adding is never
 * supported, while clearing or removing through the view changes the backing map itself.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MapSetView extends AbstractSetBase {
    /**
     * Selects the behaviour of every method: 0 gives entry-set semantics, where values are
     * compared, and any other value gives key-set semantics, where only keys matter.
     */
    public final int kind;
    public final OpenHashMap map;

    public MapSetView(OpenHashMap openHashMap, int i) {
        super((byte) 0);
        this.kind = i;
        this.map = openHashMap;
    }

    /**
     * Both kinds throw UnsupportedOperationException. For kind 0 the argument is first cast to
     * Map.Entry and null-checked, so null gives NullPointerException and a non-entry gives
     * ClassCastException.
     */
    @Override
    public final boolean add(Object obj) {
        switch (this.kind) {
            case 0:
                ((Map.Entry) obj).getClass();
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        int i = this.kind;
        // The null check runs before the switch, so a null collection fails with
        // NullPointerException rather than UnsupportedOperationException.
        collection.getClass();
        switch (i) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Both kinds empty the whole backing map, because removing every key also removes every entry.
     */
    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    /**
     * For entries, the key is located first and then the value in that slot is compared. With a
     * map holding a=1, the entry (a,1) gives true, (a,2) gives false, and a non-Entry argument
     * gives false. The key view delegates to containsKey.
     */
    @Override
    public final boolean contains(Object obj) {
        boolean found = false;
        switch (this.kind) {
            case 0:
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    OpenHashMap openHashMap = this.map;
                    openHashMap.getClass();
                    int indexOf = openHashMap.indexOf(entry.getKey());
                    if (indexOf >= 0) {
                        // The value is read from the map's values array at the slot that indexOf
                        // returned for the key, so no second lookup is needed.
                        Object[] values = openHashMap.values;
                        values.getClass();
                        if (Checks.areEqual(values[indexOf], entry.getValue())) {
                            found = true;
                        }
                    }
                }
                return found;
            default:
                return this.map.containsKey(obj);
        }
    }

    /**
     * The entry view hands the whole collection to the map's own containsAll, while the key view
     * uses the inherited element-by-element check.
     */
    @Override
    public boolean containsAll(Collection collection) {
        switch (this.kind) {
            case 0:
                collection.getClass();
                return this.map.containsAll(collection);
            default:
                return super.containsAll(collection);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return this.map.isEmpty();
            default:
                return this.map.isEmpty();
        }
    }

    /**
     * Passes 0 for the entry view and 1 for the key view, so the iterator reads the same map as
     * this view.
     */
    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                OpenHashMap openHashMap = this.map;
                openHashMap.getClass();
                return new MapViewIterator(openHashMap, 0);
            default:
                OpenHashMap keyMap = this.map;
                keyMap.getClass();
                return new MapViewIterator(keyMap, 1);
        }
    }

    /**
     * prepareModification is called before the lookup, so it runs even when nothing matches. An
     * entry is removed only if both its key and its value match: with a=1, removing (a,2) returns
     * false and leaves the map unchanged.
     */
    @Override
    public final boolean remove(Object obj) {
        boolean removed = false;
        switch (this.kind) {
            case 0:
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    OpenHashMap openHashMap = this.map;
                    openHashMap.getClass();
                    openHashMap.prepareModification();
                    int indexOf = openHashMap.indexOf(entry.getKey());
                    if (indexOf >= 0) {
                        Object[] values = openHashMap.values;
                        values.getClass();
                        if (Checks.areEqual(values[indexOf], entry.getValue())) {
                            openHashMap.removeAt(indexOf);
                            removed = true;
                        }
                    }
                }
                return removed;
            default:
                OpenHashMap keyMap = this.map;
                keyMap.prepareModification();
                // A negative index means the key is absent, so nothing is removed and false is
                // returned.
                int keyIndex = keyMap.indexOf(obj);
                if (keyIndex < 0) {
                    return false;
                }
                keyMap.removeAt(keyIndex);
                return true;
        }
    }

    /**
     * prepareModification is called once before the inherited bulk removal. That bulk removal then
     * works through this view's own methods.
     */
    @Override
    public final boolean removeAll(Collection collection) {
        int i = this.kind;
        collection.getClass();
        switch (i) {
            case 0:
                this.map.prepareModification();
                return super.removeAll(collection);
            default:
                this.map.prepareModification();
                return super.removeAll(collection);
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        int i = this.kind;
        collection.getClass();
        switch (i) {
            case 0:
                this.map.prepareModification();
                return super.retainAll(collection);
            default:
                this.map.prepareModification();
                return super.retainAll(collection);
        }
    }

    /**
     * Both kinds report the map's size field, since each key has exactly one entry.
     */
    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return this.map.size;
            default:
                return this.map.size;
        }
    }
}
