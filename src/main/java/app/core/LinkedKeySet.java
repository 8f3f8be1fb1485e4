/*
 * Mutable builder over a LinkedPersistentSet that keeps insertion order as a doubly linked chain
 * stored in a hash map builder. Each key maps to a LinkNode that holds its previous and next keys,
 * and AlignmentConstants.NONE marks a missing neighbour. first and head track the two ends of the
 * chain: add appends after head, and remove splices the neighbours together. build turns the map
 * builder back into a set.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;

public final class LinkedKeySet extends AbstractSetBase implements Collection, MutableSetMarker {
   /**
    * Set this builder started from, replaced by each build; build compares against it to avoid
    * making a new set when nothing changed.
    */
   public LinkedPersistentSet source;
   public Object first;
   public Object head;
   /**
    * Key-to-LinkNode map builder; its entry count is the set size.
    */
   public final ImmutableHashMapBuilder tail;

   public LinkedKeySet(LinkedPersistentSet set) {
      super(0);
      this.source = set;
      this.first = set.first;
      this.head = set.last;
      this.tail = set.map.builder();
   }

   @Override
   public int getSize() {
      return this.tail.entryCount;
   }

   @Override
   public boolean add(Object key) {
      ImmutableHashMapBuilder map = this.tail;
      if (!map.containsKey(key)) {
         // Into an empty set, the new key becomes both first and head, with a node that has no
         // links.
         if (!isEmpty()) {
            // Link the new key after the current last element
            LinkNode lastNode = (LinkNode)map.get(this.head);
            // Example: with a and b present, adding c keeps b's previous a and gives it next c,
            // gives c previous b, and makes c the head.
            map.put(this.head, new LinkNode(lastNode.previous, key));
            map.put(key, new LinkNode(this.head));
            this.head = key;
            return true;
         } else {
            this.first = key;
            this.head = key;
            map.put(key, new LinkNode());
            return true;
         }
      } else {
         // A key already present leaves the chain unchanged and returns false.
         return false;
      }
   }

   public LinkedPersistentSet build() {
      ImmutableHashMap built = this.tail.build();
      LinkedPersistentSet current = this.source;
      // Identity check: if the builder produced the same map instance, the old set is returned as
      // is.
      if (built != current.map) {
         current = new LinkedPersistentSet(this.first, this.head, built);
      }

      this.source = current;
      return current;
   }

   @Override
   public void clear() {
      this.tail.clear();
      // An empty set has no ends, so both are reset to the NONE sentinel.
      this.first = AlignmentConstants.NONE;
      this.head = AlignmentConstants.NONE;
   }

   @Override
   public boolean contains(Object element) {
      return this.tail.containsKey(element);
   }

   @Override
   public Iterator iterator() {
      return new CheckedMutableIterator(this);
   }

   @Override
   public boolean remove(Object element) {
      ImmutableHashMapBuilder map = this.tail;
      LinkNode removed = (LinkNode)map.remove(element);
      // Removing an absent element changes nothing and returns false.
      if (removed == null) {
         return false;
      } else {
         // Re-link the neighbours of the removed element with each other
         Object next = removed.next;
         Object previous = removed.previous;
         Object none = AlignmentConstants.NONE;
         // Example: removing b from a, b, c points a's next to c and c's previous to a. Removing
         // the first or last key instead moves first or head to its neighbour.
         if (previous != none) {
            LinkNode previousNode = (LinkNode)map.get(previous);
            map.put(previous, new LinkNode(previousNode.previous, next));
         } else {
            this.first = next;
         }

         if (next != none) {
            LinkNode nextNode = (LinkNode)map.get(next);
            map.put(next, new LinkNode(previous, nextNode.next));
         } else {
            this.head = previous;
         }

         return true;
      }
   }
}
