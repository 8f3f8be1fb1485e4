/*
 * Map built on ArrayMapBase that adds entry, key and value views plus bulk collection operations.
 * Each view is created on first request, cached in its field and returned on every later call.
 * containsAll, removeAll and retainAll treat the argument's elements as keys and work through the
 * base's containsKey, remove, keyAt and removeAt. The two removers report a change by comparing
 * size before and after. putAll grows storage once up front and then inserts entry by entry.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class IndexedMap extends ArrayMapBase implements Map {
   public EntrySetView entrySetView;
   public KeySetView keySetView;
   public ValuesView valuesView;

   public IndexedMap() {
      super(0);
   }

   @Override
   public final Set entrySet() {
      EntrySetView result = this.entrySetView;
      if (result == null) {
         result = new EntrySetView(0, this);
         this.entrySetView = result;
      }
      return result;
   }

   public final boolean containsAll(Collection elements) {
      for (Object key : elements) {
         if (!super.containsKey(key)) {
            return false;
         }
      }
      return true;
   }

   public final boolean removeAll(Collection elements) {
      int oldSize = this.size;
      for (Object key : elements) {
         super.remove(key);
      }
      return oldSize != this.size;
   }

   public final boolean retainAll(Collection elements) {
      int oldSize = this.size;
      // Walks from the last index down so that removeAt does not shift entries that are still to
      // be visited. For example, with keys at 0, 1 and 2 and index 1 removed, index 0 is still the
      // next one checked.
      for (int index = oldSize - 1; index >= 0; index--) {
         if (!elements.contains(keyAt(index))) {
            removeAt(index);
         }
      }
      return oldSize != this.size;
   }

   @Override
   public final Set keySet() {
      KeySetView result = this.keySetView;
      if (result == null) {
         result = new KeySetView(this);
         this.keySetView = result;
      }
      return result;
   }

   @Override
   public final void putAll(Map from) {
      int oldSize = this.size;
      int toPut = from.size() + oldSize;
      int sizeBefore = this.size;
      int[] hashes = this.hashes;
      // Grows only when too small: hashes to exactly the combined size and array to two slots per
      // entry. For example, putting a 3-entry map into a 2-entry one sizes hashes to 5 and array
      // to 10.
      if (hashes.length < toPut) {
         this.hashes = Arrays.copyOf(hashes, toPut);
         array = Arrays.copyOf(array, toPut * 2);
      }
      // size is compared with the value read before growth. If they differ, the method throws
      // through ProcessorDispatch instead of inserting anything.
      if (this.size == sizeBefore) {
         for (Map.Entry entry : (Set<Map.Entry>) from.entrySet()) {
            put(entry.getKey(), entry.getValue());
         }
         return;
      }
      ProcessorDispatch.throwConcurrentModification();
   }

   @Override
   public final Collection values() {
      ValuesView result = this.valuesView;
      if (result == null) {
         result = new ValuesView(this);
         this.valuesView = result;
      }
      return result;
   }

   public IndexedMap(int capacity) {
      super(capacity);
   }
}
