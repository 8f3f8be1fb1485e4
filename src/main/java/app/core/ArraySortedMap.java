/*
 * Maps Comparable keys to values in key order, holding the smallest keys as ArrayMapEntry objects
 * in a list searched by binary search and the rest in a TreeMap. get, containsKey and remove look
 * in the list first and fall back to the overflow map. When an insert lands in a full list,
 * putEntry pushes the list's largest entry into the overflow. removeArrayEntryAt pulls the
 * overflow's smallest entry back, and together these steps keep every overflow key above every
 * list key. Maps made by empty() start with shared empty collections that the first write replaces
 * with an ArrayList and a TreeMap.
 */
package app.core;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Sorted map that keeps up to 16 entries in a sorted list and puts the rest
 * into an overflow tree map.
 */
public final class ArraySortedMap extends AbstractMap {
    public static final int INITIAL_SIZE = 0;
    /**
     * When true, ensureMutable rejects every change; nothing in this class sets it.
     */
    public boolean immutable;
    public List entryList;
    /**
     * Reverse-order view of the overflow, rebuilt together with overflow in getOverflowEntries.
     */
    public Map descendingOverflow;
    public Map overflow;
    /**
     * Created on the first entrySet call and reused afterwards.
     */
    public volatile EntrySetView entrySetView;

    /**
     * Starts with the shared immutable empty list and map, so nothing is allocated until the first
     * write; putEntry and getOverflowEntries swap them for mutable collections.
     */
    public static ArraySortedMap empty() {
        ArraySortedMap map = new ArraySortedMap();
        map.entryList = Collections.EMPTY_LIST;
        map.descendingOverflow = map.overflow = Collections.EMPTY_MAP;
        return map;
    }

    /**
     * Returns the index of an equal key, or -(insertion point + 1) when the key is absent. The
     * last entry is checked first, so adding ever larger keys costs one comparison: with 5
     * entries, a key above the last one returns -(4 + 2) = -6, which is insertion point 5.
     */
    public final int indexOfKey(Comparable key) {
        int start = 0;
        int end = entryList.size() - 1;
        if (end >= 0) {
            int cmp = key.compareTo(((ArrayMapEntry) entryList.get(end)).key);
            if (cmp > 0) {
                return -(end + 2);
            }
            if (cmp == 0) return end;
        }
        while (start <= end) {
            int middle = (start + end) / 2;
            int cmpR = key.compareTo(((ArrayMapEntry) entryList.get(middle)).key);
            if (cmpR < 0) {
                end = middle - 1;
            } else if (cmpR > 0) {
                start = middle + 1;
            } else return middle;
        }
        // start is where the key would go; for a key between the entries at 1 and 2 the loop ends
        // with start 2 and returns -3.
        return -(start + 1);
    }

    public final void ensureMutable() {
        if (this.immutable) {
            Fail.unsupportedOperation();
        }
    }

    public final Map.Entry getEntryAt(int index) {
        return (Map.Entry) this.entryList.get(index);
    }

    public final Set overflowEntrySet() {
        return this.overflow.isEmpty() ? Collections.emptySet() : this.overflow.entrySet();
    }

    /**
     * Makes sure overflow is a TreeMap before returning it as a SortedMap: an empty map that is
     * not a TreeMap, such as the shared one from empty(), is replaced, and descendingOverflow is
     * rebuilt from the new tree.
     */
    public final SortedMap getOverflowEntries() {
        ensureMutable();
        if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflow = treeMap;
            this.descendingOverflow = treeMap.descendingMap();
        }
        return (SortedMap) this.overflow;
    }

    @Override
    public final void clear() {
        ensureMutable();
        if (!this.entryList.isEmpty()) {
            this.entryList.clear();
        }
        if (!this.overflow.isEmpty()) {
            this.overflow.clear();
        }
    }

    @Override
    public final boolean containsKey(Object obj) {
        Comparable comparable = (Comparable) obj;
        // The cast means a key that is not Comparable throws ClassCastException rather than
        // returning false.
        return indexOfKey(comparable) >= 0 || this.overflow.containsKey(comparable);
    }

    @Override
    public final Set entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new EntrySetView(2, this);
        }
        return this.entrySetView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArraySortedMap)) {
            return super.equals(obj);
        }
        ArraySortedMap arraySortedMap = (ArraySortedMap) obj;
        int size = size();
        if (size != arraySortedMap.size()) {
            return false;
        }
        // Equal total sizes are required first; if the list lengths differ, the entries are split
        // differently, so they are compared through the generic entry-set equality instead.
        int size2 = this.entryList.size();
        if (size2 != arraySortedMap.entryList.size()) {
            return entrySet().equals(arraySortedMap.entrySet());
        }
        // With the same split, both lists are sorted, so entries can be compared position by
        // position.
        for (int i = 0; i < size2; i++) {
            if (!getEntryAt(i).equals(arraySortedMap.getEntryAt(i))) {
                return false;
            }
        }
        // The overflow maps are compared only when some entries live there.
        return size2 != size ? this.overflow.equals(arraySortedMap.overflow) : true;
    }

    @Override
    public final Object get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int indexOfKey = indexOfKey(comparable);
        return indexOfKey >= 0 ? ((ArrayMapEntry) this.entryList.get(indexOfKey)).value : this.overflow.get(comparable);
    }

    @Override
    public final int hashCode() {
        // Adds up the hash codes of the list entries and then adds the overflow map's hash code
        // when it has entries.
        int size = this.entryList.size();
        int hashCode = 0;
        for (int i = 0; i < size; i++) {
            hashCode += ((ArrayMapEntry) this.entryList.get(i)).hashCode();
        }
        if (this.overflow.size() > 0) {
            return this.overflow.hashCode() + hashCode;
        }
        return hashCode;
    }

    @Override
    public final Object put(Object putKey, Object value) {
        return putEntry((Comparable) putKey, value);
    }

    /**
     * An existing list key has its value replaced in place and the old value returned. Otherwise
     * the key is inserted at its binary-search insertion point and null is returned. A key whose
     * insertion point is 16 or more goes straight to the overflow and gets TreeMap.put's result.
     */
    public final Object putEntry(Comparable k, Object value) {
        ensureMutable();
        int indexOfKey = indexOfKey(k);
        if (indexOfKey >= 0) {
            return ((ArrayMapEntry) this.entryList.get(indexOfKey)).setValue(value);
        }
        ensureMutable();
        // The shared empty list from empty() can't be added to, so the first insert replaces it
        // with an ArrayList sized for 16 entries.
        if (this.entryList.isEmpty() && !(this.entryList instanceof ArrayList)) {
            this.entryList = new ArrayList(16);
        }
        // Decodes the insertion point: indexOfKey returning -17 gives i = 16, a position after a
        // full list, so the key goes to the overflow.
        int i = -(indexOfKey + 1);
        if (i >= 16) {
            return getOverflowEntries().put(k, value);
        }
        // The list is full: the last array entry moves to the overflow map
        if (this.entryList.size() == 16) {
            ArrayMapEntry entry = (ArrayMapEntry) this.entryList.remove(15);
            getOverflowEntries().put(entry.key, entry.value);
        }
        // Example: inserting at i = 3 into a full list first moves the entry at index 15 to the
        // overflow, then shifts indexes 3 to 14 up by one.
        this.entryList.add(i, new ArrayMapEntry(this, k, value));
        return null;
    }

    @Override
    public final Object remove(Object obj) {
        ensureMutable();
        Comparable comparable = (Comparable) obj;
        int indexOfKey = indexOfKey(comparable);
        if (indexOfKey >= 0) {
            return removeArrayEntryAt(indexOfKey);
        } else if (this.overflow.isEmpty()) {
            return null;
        } else {
            return this.overflow.remove(comparable);
        }
    }

    /**
     * Returns the removed entry's value. Overflow keys all sort after list keys, so appending the
     * overflow's first entry at the end keeps the list sorted. Removing that entry through the
     * iterator means the total size drops by exactly one.
     */
    public final Object removeArrayEntryAt(int index) {
        ensureMutable();
        Object obj2 = ((ArrayMapEntry) this.entryList.remove(index)).value;
        // Refill the array from the smallest overflow entry
        if (!this.overflow.isEmpty()) {
            Iterator it = getOverflowEntries().entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            this.entryList.add(new ArrayMapEntry(this, (Comparable) entry.getKey(), entry.getValue()));
            it.remove();
        }
        return obj2;
    }

    @Override
    public final int size() {
        return this.entryList.size() + this.overflow.size();
    }

}
